/*
 * Wraps a scene2d Button in a Group that pulses forever around its centre. Setting the checked
 * state also plays the shared button sound when preferences allow it.
 */
package vn.melvetro.game.utils.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.utils.MyPreferences;

public class MyButton extends Group{
	
	private MyPreferences pref;
	private Button button;
	
	public MyButton(Drawable up, Drawable down, MyPreferences pref){
		this.pref = pref;
		button = new Button(up, down);
		// The group takes the button's own size, so the centred origin set below matches the
		// button.
		setSize(button.getWidth(), button.getHeight());
		addActor(button);
		
		// endless gentle pulse with a randomized period
		float duration = MathUtils.random(0.4f, 0.6f);
		// One cycle lasts twice the duration plus 0.1s, so a duration of 0.5 gives 1.1s.
		addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.1f, 1.01f, duration, Interpolation.sineIn),
				Actions.delay(0.1f),
				Actions.scaleTo(1f, 1f, duration, Interpolation.sineOut))));
		// Set after sizing, so the pulse grows from the middle instead of the bottom-left corner.
		setOrigin(Align.center);
	}
	
	public void setChecked(boolean isChecked){
		// A null pref only skips the sound; the checked state is still set.
		if(pref != null)
			if(pref.isSound())
				ResourceManager.getInstance().sound_button.play();
		button.setChecked(isChecked);
	}
	
	public boolean isChecked(){
		return button.isChecked();
	}
	
	@Override
	public void setColor(Color color){
		super.setColor(color);
		// The inner button draws with its own color, so the tint is set on it as well.
		button.setColor(color);
	}
}
