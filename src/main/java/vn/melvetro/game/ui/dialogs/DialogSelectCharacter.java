/*
 * Builds a character picker with two clickable animated figures, a caption naming the current
 * choice and a play button. Clicking a figure pops it forward to full scale, shrinks and raises
 * the other, and sets sex to 0 for the girl figure or 1 for the boy figure. act watches the play
 * button and, on a press, passes the current choice to the overridable clickedSelect hook and then
 * hides the dialog.
 */
package vn.melvetro.game.ui.dialogs;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.utils.MyPreferences;
import vn.melvetro.game.utils.ui.MyButton;
import vn.melvetro.game.utils.ui.SpriterActor;

public class DialogSelectCharacter extends Dialog {

	private Label lb_sex;
	private MyButton btn_play;
	/**
	 * Each figure has a front slot (v1, scale 1) and a back slot (v2, 50 higher, scale 0.5); the
	 * two figures use opposite x positions.
	 */
	private final Vector2 v1Girl = new Vector2(440, 120);
	private final Vector2 v2Girl = new Vector2(440, 170);
	
	private final Vector2 v1Boy = new Vector2(100, 120);
	private final Vector2 v2Boy = new Vector2(100, 170);
	
	/**
	 * Starts at 0 to match the initial layout: the girl in her front slot and "Girl" in the
	 * caption.
	 */
	private int sex = 0;
	
	public DialogSelectCharacter(String title, Batch batch,  Window.WindowStyle windowStyle, MyPreferences pref) {
		super(title, windowStyle);
		
		Group group = new Group();
		
		Image bg_i = new Image(ResourceManager.getInstance().bg_dialog_rg);
		// Only the size is taken here; the image is added first further down so it draws behind
		// every other actor.
		group.setSize(bg_i.getWidth(), bg_i.getHeight());
		
		SpriterActor girl = new SpriterActor(ResourceManager.getInstance().character_scml, ResourceManager.getInstance().character_atlas, batch);
		
		girl.setAnimation("NuDungYen"); 
		girl.setOffset(45, 0);
		girl.setSize(70, 180);
		girl.setPosition(v1Girl.x, v1Girl.y);
		
		SpriterActor boy = new SpriterActor(ResourceManager.getInstance().character_scml, ResourceManager.getInstance().character_atlas, batch);
		
		boy.setAnimation("NamDungYen"); 
		boy.setOrigin(Align.center);
		// The boy starts shrunk to half size in his back slot.
		boy.setScale(0.5F);
		boy.setOffset(45, 0);
		boy.setSize(70, 180);
		boy.setPosition(v2Boy.x, v2Boy.y);
		
		girl.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Pops to 1.6 over 0.4 s, then settles to 1.0 in 0.15 s, while moving to the front
				// slot over 0.5 s; the other figure shrinks and moves back in the same 0.5 s.
				girl.addAction(Actions.parallel(
					Actions.sequence(
						Actions.scaleTo(1.6F, 1.6F, 0.4F, Interpolation.exp5),
						Actions.scaleTo(1.0F, 1.0F, 0.15F)
					),
					Actions.moveTo(v1Girl.x, v1Girl.y, 0.5F)));
				
				boy.addAction(Actions.parallel(
					Actions.scaleTo(0.5F, 0.5F, 0.5F),
					Actions.moveTo(v2Boy.x, v2Boy.y, 0.5F)));
				
				// Clicking the figure that is already chosen replays its pop and leaves sex
				// unchanged.
				sex = 0;
				updateTextSex();
			}
		});
		
		boy.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				boy.addAction(Actions.parallel(
					Actions.sequence(
						Actions.scaleTo(1.6F, 1.6F, 0.4F, Interpolation.exp5),
						Actions.scaleTo(1.0F, 1.0F, 0.15F)
					),
					Actions.moveTo(v1Boy.x, v1Boy.y, 0.5F)));
				
				girl.addAction(Actions.parallel(
					Actions.scaleTo(0.5F, 0.5F, 0.5F),
					Actions.moveTo(v2Girl.x, v2Girl.y, 0.5F)));
				
				sex = 1;
				updateTextSex();
			}
		});
		
		TextureRegionDrawable up = new TextureRegionDrawable(ResourceManager.getInstance().play_end_game1_rg);
		TextureRegionDrawable down = new TextureRegionDrawable(ResourceManager.getInstance().play_end_game2_rg);
		btn_play = new MyButton(up, down, pref);
		// Centred in the background-sized group, then shifted 20 left and 100 down.
		btn_play.setPosition((group.getWidth() - btn_play.getWidth()) / 2.0F - 20, (group.getHeight() - btn_play.getHeight()) / 2.0F  - 100);
		
		Label lb_name = new Label("Select Character", ResourceManager.getInstance().style_large);
		lb_name.setAlignment(Align.center);
		lb_name.setPosition(50, 350);
		
		lb_sex = new Label("Girl", ResourceManager.getInstance().style_small);
		lb_sex.setAlignment(Align.center);
		lb_sex.setPosition(230, 250);
				
		group.addActor(bg_i);
		group.addActor(girl);
		group.addActor(boy);
		group.addActor(lb_name);
		group.addActor(lb_sex);
		group.addActor(btn_play);
		
		add(group);
	}
	
	/**
	 * Keeps the caption in step with sex: 0 shows "Girl", any other value "Boy".
	 */
	protected void updateTextSex() {
		if(sex == 0){
			lb_sex.setText("Girl");
		} else {
			lb_sex.setText("Boy");
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Clearing the checked state makes each press fire once; the choice is reported before the
		// dialog hides.
		if(btn_play.isChecked()){
			btn_play.setChecked(false);
			clickedSelect(sex);
			hide();
		}
	}
	
	/**
	 * Empty hook that receives the final choice; override it to use the choice.
	 */
	protected void clickedSelect(int sex) {}
}
