package vn.melvetro.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import vn.melvetro.game.MainGame;
import vn.melvetro.game.assets.ResourceManager;

/**
 * Swaps the screens. A new state is only recorded and its resources queued; the swap happens in a
 * later frame, once the AssetManager has loaded them, and the loading animation shows meanwhile.
 */
public class ScreenManager {
	public enum ScreenState {
		Start, Menu, Game
	}

	private MainGame game;
	private ScreenState state;
	private ScreenState nextState;
	private LoadingScreen loadingScreen;
	private SpriteBatch batch;

	public ScreenManager(MainGame game) {
		this.game = game;
		loadingScreen = new LoadingScreen();
		batch = new SpriteBatch();
	}

	public void setScreenState(ScreenState state) {
		nextState = state;
		ResourceManager.getInstance().load(state);
	}

	/**
	 * One step back: Game to Menu, Menu to Start, and Start quits.
	 */
	public void back() {
		switch (state) {
		case Game:
			setScreenState(ScreenState.Menu);
			break;
		case Menu:
			setScreenState(ScreenState.Start);
			break;
		default:
			Gdx.app.exit();
			break;
		}
	}

	/**
	 * Called each frame; returns false while resources are loading.
	 */
	public boolean update(float delta) {
		// With nothing pending, the current screen renders as usual.
		if (nextState == null)
			return true;
		ResourceManager resources = ResourceManager.getInstance();
		// Each call loads a little more and returns true once the queue is empty.
		if (!resources.assetManager.update()) {
			loadingScreen.render(batch, delta);
			return false;
		}
		// The loaded assets are taken into ResourceManager before the new screen's show reads
		// them.
		resources.get(nextState);
		// The old screen goes first, so that what it pauses on dispose cannot silence what the new
		// screen starts.
		Screen old = game.getScreen();
		if (old != null)
			old.dispose();
		// Leaving a level frees its resources; the level select then no longer holds the character
		// pack.
		if (state == ScreenState.Game)
			resources.unload(ScreenState.Game);
		// The state is recorded before setScreen, which runs the new screen's show.
		state = nextState;
		nextState = null;
		switch (state) {
		case Start:
			game.setScreen(new StartScreen(game));
			break;
		case Menu:
			game.setScreen(new MenuScreen(game));
			break;
		case Game:
			game.setScreen(new GameScreen(game));
			break;
		}
		return true;
	}
}
