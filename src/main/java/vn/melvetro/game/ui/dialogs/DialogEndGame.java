/*
 * Builds a result dialog with two animated characters, a win or loss caption, a replay button and
 * three star slots, all inside one group sized to the dialog background. Callers store the star
 * count with setType and the character choice with setSexPlayer, then call show. show picks the
 * caption and animations from the win flag and drops the earned stars into place one after
 * another. act polls the replay button each frame and turns a press into one call to the
 * overridable clicked hook.
 */
package vn.melvetro.game.ui.dialogs;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.utils.MyPreferences;
import vn.melvetro.game.utils.ui.MyButton;
import vn.melvetro.game.utils.ui.SpriterActor;

public class DialogEndGame extends Dialog {

	private SpriterActor player, enemy;
	private Label lb_name;
	private MyButton btn_again;
	private Image star1, star2, star3;
	
	/**
	 * Resting slots shared by the dark placeholder stars and the bright stars; show lifts the
	 * bright ones away and animates them back to these points.
	 */
	private final Vector2 pos_star1 = new Vector2(120, 300);
	private final Vector2 pos_star2 = new Vector2(240, 340);
	private final Vector2 pos_star3 = new Vector2(360, 300);
	
	/**
	 * Read only in show: 0 takes the first animation branch, any other value the second.
	 */
	private int sex = 0;
	/**
	 * Number of bright stars show drops into their slots; values above 3 act like 3, and 0 or less
	 * drops none.
	 */
	private int numberStar = 0;
	
	public DialogEndGame(String title, Batch batch,  Window.WindowStyle windowStyle, MyPreferences pref) {
		super(title, windowStyle);
		
		Group group = new Group();
		
		Image bg_i = new Image(ResourceManager.getInstance().bg_dialog_rg);
		group.addActor(bg_i);
		// The group takes the background's size, so the button centring below is relative to the
		// background image.
		group.setSize(bg_i.getWidth(), bg_i.getHeight());
		
		player = new SpriterActor(ResourceManager.getInstance().character_scml, ResourceManager.getInstance().character_atlas, batch);
		player.setPosition(120, 50);
		player.setAnimation("NuVui1"); 
		
		enemy = new SpriterActor(ResourceManager.getInstance().character_scml, ResourceManager.getInstance().character_atlas, batch);
		enemy.setPosition(480, 50);
		enemy.setAnimation("NamThua");
		
		lb_name = new Label("You Win", ResourceManager.getInstance().style_large);
		lb_name.setAlignment(Align.center);
		lb_name.setPosition(170, 245);
		lb_name.setFontScale(0.75F);
		
		TextureRegionDrawable up = new TextureRegionDrawable(ResourceManager.getInstance().play_end_game1_rg);
		TextureRegionDrawable down = new TextureRegionDrawable(ResourceManager.getInstance().play_end_game2_rg);
		btn_again = new MyButton(up, down, pref);
		btn_again.setPosition((group.getWidth() - btn_again.getWidth()) / 2.0F - 20, (group.getHeight() - btn_again.getHeight()) / 2.0F  - 30);
		
		Image starDark1 =  new Image(ResourceManager.getInstance().play_star2_rg);
		Image starDark2 =  new Image(ResourceManager.getInstance().play_star2_rg);
		Image starDark3 =  new Image(ResourceManager.getInstance().play_star2_rg);
		
		star1 = new Image(ResourceManager.getInstance().play_star_rg);
		star2 = new Image(ResourceManager.getInstance().play_star_rg);
		star3 = new Image(ResourceManager.getInstance().play_star_rg);
		
		
		starDark1.setPosition(pos_star1.x, pos_star1.y);
		starDark2.setPosition(pos_star2.x, pos_star2.y);
		starDark3.setPosition(pos_star3.x, pos_star3.y);
		
		star1.setPosition(pos_star1.x, pos_star1.y);
		star2.setPosition(pos_star2.x, pos_star2.y);
		star3.setPosition(pos_star3.x, pos_star3.y);
		
		group.addActor(player);
		group.addActor(enemy);
		group.addActor(btn_again);

		// Actors draw in insertion order, so each bright star covers its dark twin once it lands,
		// and the label draws over everything.
		group.addActor(starDark1);
		group.addActor(starDark2);
		group.addActor(starDark3);
		
		group.addActor(star1);
		group.addActor(star2);
		group.addActor(star3);
		
		group.addActor(lb_name);
		
		add(group);
	}
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// The button stays checked after a press; clearing it here makes each press fire clicked
		// once instead of every frame.
		if(btn_again.isChecked()){
			btn_again.setChecked(false);
			clicked();
		}
	}
	
	/**
	 * Empty hook for the replay press; override it to react.
	 */
	protected void clicked() {}
	
	/**
	 * Only stored; takes effect on the next show call.
	 */
	public void setType(int numberStar){
		this.numberStar = numberStar;
	}
	
	public void show(Stage stage, boolean type) {
		// All three are lifted 240 above the first slot's height, with star1 and star3 pushed 400
		// left and right of it, so unearned stars stay out of their slots and the dark stars show
		// there.
		star1.setPosition(pos_star1.x - 400, pos_star1.y + 240);
		star2.setPosition(pos_star1.x, pos_star1.y + 240);
		star3.setPosition(pos_star1.x + 400, pos_star1.y + 240);
		
		// earned stars drop into place one after another
		if(numberStar > 0){
			// Each star starts its 0.5 s bounce only after the previous one lands, and only if
			// numberStar passes its index; with numberStar 2, star1 lands at 0.5 s, star2 at 1.0
			// s, and star3 never moves.
			star1.addAction(
				Actions.sequence(
					Actions.moveTo(pos_star1.x, pos_star1.y, 0.5F, Interpolation.bounce), 
					Actions.run(new Runnable() {
						@Override
						public void run() {
							if(numberStar > 1){
								star2.addAction(
									Actions.sequence(
										Actions.moveTo(pos_star2.x, pos_star2.y, 0.5F, Interpolation.bounce), 
										Actions.run(new Runnable() {
											@Override
											public void run() {
												if(numberStar > 2){
													star3.addAction(
														Actions.sequence(
															Actions.moveTo(pos_star3.x, pos_star3.y, 0.5F, Interpolation.bounce), 
															Actions.run(new Runnable() {
																@Override
																public void run() {
																	
																}
														    })
													 ));
												}
											}
									    })
									));
							}
						}
				    })
				));
		}

		// true means a win; the caption and both animations are set before showing, so the first
		// frame already matches the result.
		if(type){
			lb_name.setText("You Win");
			if(sex == 0){
				player.setAnimation("NuVui1"); 
				enemy.setAnimation("NamThua");
			} else {
				player.setAnimation("NamVui1"); 
				enemy.setAnimation("NuThua");
			}
		} else {
			lb_name.setText("You Lost");
			if(sex == 0){
				player.setAnimation("NuThua"); 
				enemy.setAnimation("NamVui1");
			} else {
				player.setAnimation("NamThua"); 
				enemy.setAnimation("NuVui1");
			}
		}
		super.show(stage);
	}
	
	public void setSexPlayer(int sex){
		this.sex = sex;
	}
}
