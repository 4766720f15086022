/*
 * Creates a text label and an image for a button. It gives the group the same endless pulse as
 * MyButton, scaling around its centre with a random period.
 */
package vn.melvetro.game.utils.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class TextImageButton extends Group{
	
	private Label lb_name;
	private Image button;
	
	public TextImageButton(String text, Label.LabelStyle style, TextureRegion region){
		lb_name = new Label(text, style);
		button = new Image(region);
		button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
			}
		});
		
		// endless gentle pulse with a randomized period
		float duration = MathUtils.random(0.4f, 0.6f);
		// One cycle lasts twice the duration plus 0.1s: 0.4 gives 0.9s and 0.6 gives 1.3s.
		addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.1f, 1.01f, duration, Interpolation.sineIn),
				Actions.delay(0.1f),
				Actions.scaleTo(1f, 1f, duration, Interpolation.sineOut))));
		// Scaling is measured from the centre of the group's own bounds.
		setOrigin(Align.center);
	}
}
