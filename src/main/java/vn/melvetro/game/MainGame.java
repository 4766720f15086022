/*
 * Runs the whole game. create registers the camera tween accessor, makes the preferences and the
 * ScreenManager, and asks for the Start state. Each render clears the screen to black and lets the
 * ScreenManager go on loading before the current screen draws. It also holds the platform listener
 * and the chosen level, which the screens share.
 */
package vn.melvetro.game;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

import vn.melvetro.game.screens.ScreenManager;
import vn.melvetro.game.screens.ScreenManager.ScreenState;
import vn.melvetro.game.utils.MyPreferences;
import vn.melvetro.game.utils.accesssor.CameraAccessor;

public class MainGame extends Game {

	public GameListener listener;
	private MyPreferences pref;
	private ScreenManager screenManager;
	/**
	 * EntityHandler.getLevel reads this to pick the enemy's bullet velocity.
	 */
	private int level;

	public MainGame(GameListener listener) {
		this.listener = listener;
	}

	@Override
	public void create() {
		// GameScreen tweens the camera's position with CameraAccessor.POS_XY.
		Tween.registerAccessor(OrthographicCamera.class, new CameraAccessor());
		pref = new MyPreferences();
		screenManager = new ScreenManager(this);
		// This only queues the Start resources, so no screen is set yet and getScreen stays null
		// until a later render finishes loading.
		screenManager.setScreenState(ScreenState.Start);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The screen only renders once its resources have finished loading.
		if (screenManager.update(Gdx.graphics.getDeltaTime()))
			super.render();
	}

	public MyPreferences getPref() {
		return pref;
	}

	public ScreenManager getScreenManager() {
		return screenManager;
	}

	/**
	 * The chosen level, 0 to 23.
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
