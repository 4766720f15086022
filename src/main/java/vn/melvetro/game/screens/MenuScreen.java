/*
 * Shows the level-select menu: 24 level buttons split across two tables of 12, with one page
 * visible at a time. Next and previous buttons slide the tables to change page. These paging
 * buttons are polled in render through their checked flag rather than handled by listeners. The
 * stage gets input first, and this screen handles only the back keys. A level button opens the
 * game screen only if its stored unlock value is 0 or more.
 */
package vn.melvetro.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.melvetro.game.MainGame;
import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.globals.Global;
import vn.melvetro.game.ui.MenuButton;
import vn.melvetro.game.utils.ui.MyButton;

public class MenuScreen extends DefaultScreen implements InputProcessor{

	private MyButton btn_next, btn_prevous;
	private Table table1, table2;
	/**
	 * Page shown: 0 for table1 and 1 for table2. It changes only when a slide finishes.
	 */
	private int state = 0;
	
	public MenuScreen(MainGame game) {
		super(game);
	}
	
	@Override
	public void show() {
		super.show();
		
		//background menu
		Image bg_menu = new Image(ResourceManager.getInstance().bg_menu_rg);
		stageHub.addActor(bg_menu);
		
		Image bg_popup = new Image(ResourceManager.getInstance().bg_popup_rg);
		bg_popup.setPosition((Global.WIDTH - bg_popup.getWidth())/2, (Global.HEIGHT-bg_popup.getHeight())/2);
		stageHub.addActor(bg_popup);
		
		TextureRegionDrawable up_next = new TextureRegionDrawable(ResourceManager.getInstance().btn_next_1_rg);
		TextureRegionDrawable down_next = new TextureRegionDrawable(ResourceManager.getInstance().btn_next_2_rg);
		btn_next = new MyButton(up_next, down_next, game.getPref());
		// The next button straddles the popup's right edge, half inside, and is centred
		// vertically. The previous button mirrors it on the left edge.
		btn_next.setPosition(bg_popup.getX() + bg_popup.getWidth() - btn_next.getWidth()/2, bg_popup.getY() + (bg_popup.getHeight() - btn_next.getHeight())/2);
		
		TextureRegionDrawable up_prevous = new TextureRegionDrawable(ResourceManager.getInstance().btn_prevous_1_rg);
		TextureRegionDrawable down_prevous = new TextureRegionDrawable(ResourceManager.getInstance().btn_prevous_2_rg);
		btn_prevous = new MyButton(up_prevous, down_prevous, game.getPref());
		btn_prevous.setPosition(bg_popup.getX() - btn_prevous.getWidth()/2, btn_next.getY());
		btn_prevous.setVisible(false);
		
		table1 = new Table();
		table1.setPosition(400, 240);
		table1.defaults().pad(1, 12, 1, 12);
		
		table2 = new Table();
		// table2 waits hidden off-screen to the right at x 1200 until it is paged in.
		table2.setPosition(1200, 240);
		table2.defaults().pad(1, 12, 1, 12);
		table2.setVisible(false);
		
		for (int i = 0; i < 24; i++) {
			final int index = i;
			
			// Rows break before every fourth button, so each table is filled in rows of four.
			if(i%4 == 0 && i>0){
				if(i<12)
					table1.row();
				else
					table2.row();
			}
		
			MenuButton btn_menu = new MenuButton(index, game.getPref()) {
				
				@Override
				protected void clicked() {
					// A stored unlock value below 0 marks a locked level, and clicking it does
					// nothing.
					if(game.getPref().getLevelUnlock(getLevel()) >= 0){
						game.setLevel(getLevel());
						game.getScreenManager().setScreenState(ScreenManager.ScreenState.Game);
					}
				}
			};
			// The same stored value sets the button's look.
			int type = game.getPref().getLevelUnlock(index);
			btn_menu.setType(type);
			
			if(i < 12)
				table1.add(btn_menu);
			else
				table2.add(btn_menu);
		}
		
		stageHub.addActor(table1);
		stageHub.addActor(table2);
		
		stageHub.addActor(btn_prevous);
		stageHub.addActor(btn_next);
		
		// The stage sees events before this screen, so buttons are served first and only key
		// releases reach keyUp here.
		InputMultiplexer input = new InputMultiplexer(stageHub, this);
		Gdx.input.setInputProcessor(input);
		
		game.listener.showBannerAd();
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		// The checked flag works as a click latch: it is cleared at once so that each click is
		// acted on in one frame only.
		if(btn_next.isChecked()){
			btn_next.setChecked(false);
			if(state == 0){
				// table1 slides left to x -400 while table2 slides in from 1200 to 400, both over
				// 0.5 s. The button swap and the state change wait for table1's slide to finish.
				table1.addAction(Actions.sequence(Actions.moveTo(-400, 240, 0.5f), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						btn_next.setVisible(false);
						btn_prevous.setVisible(true);
						state = 1;
						table1.setVisible(false);
						table1.setPosition(-400, 240);
					}
				})));
				
				table2.setVisible(true);
				table2.addAction(Actions.moveTo(400, 240, 0.5f));
			}
		}
		
		if(btn_prevous.isChecked()){
			btn_prevous.setChecked(false);
			if(state == 1){
				// The reverse slide: table2 returns to x 1200 while table1 comes back from -400 to
				// 400.
				table2.addAction(Actions.sequence(Actions.moveTo(1200, 240, 0.5f), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						btn_next.setVisible(true);
						btn_prevous.setVisible(false);
						state = 0;
						table2.setVisible(false);
						table2.setPosition(1200, 240);
					}
				})));
				
				table1.setVisible(true);
				table1.addAction(Actions.moveTo(400, 240, 0.5f));
			}
		}
	}
	
	@Override
	public void dispose() {
		// Removes all stage actors and pauses the menu music.
		stageHub.clear();
		ResourceManager.getInstance().music_bg_start.pause();
	}

	/**
	 * Every input handler here except keyUp returns false, so those events pass on unconsumed.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// The Android back key and backspace both go back; every key release is consumed.
		if((keycode == Keys.BACK ) || (keycode == Keys.BACKSPACE))
			setBack(true);
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
