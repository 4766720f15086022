/*
 * Base of every screen. It owns a stage whose viewport stretches Global's width and height over
 * the window, and it acts and draws that stage each frame. A back request is carried out through
 * the ScreenManager only after the stage has drawn. Subclasses add their actors in show and call
 * super.render before their own per-frame checks.
 */
package vn.melvetro.game.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import vn.melvetro.game.MainGame;
import vn.melvetro.game.globals.Global;

/**
 * Base of the screens: a stage in the 800x480 space that GestureInput maps touches into, and the
 * back request.
 */
public abstract class DefaultScreen implements Screen {

	protected MainGame game;
	protected Stage stageHub;
	private boolean back;

	public DefaultScreen(MainGame game) {
		this.game = game;
		stageHub = new Stage(new StretchViewport(Global.WIDTH, Global.HEIGHT));
	}

	public MainGame getGame() {
		return game;
	}

	public Stage getStageHub() {
		return stageHub;
	}

	public void setBack(boolean back) {
		this.back = back;
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		stageHub.act(delta);
		stageHub.draw();
		// The flag is cleared before back() runs, so one request is handled once, at the end of
		// the frame, and not inside the input callback that set it.
		if (back) {
			back = false;
			game.getScreenManager().back();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Passing true centres the camera, so stage coordinates from 0 to WIDTH and 0 to HEIGHT
		// fill the window at any size.
		stageHub.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stageHub.dispose();
	}
}
