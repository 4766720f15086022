/*
 * Starts the game and checks that it opens on the title screen with its background region and font
 * loaded, then that back on the title ends the app. Tests run in name order because b stops the
 * game, so a must come first.
 */
package vn.melvetro.game.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vn.melvetro.game.GameHarness.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import vn.melvetro.game.assets.ResourceManager;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	@Test
	public void a_startsLoadsAndShowsTheTitle() throws Exception {
		assertTrue(game.getScreen() instanceof StartScreen);
		assertNotNull(ResourceManager.getInstance().bg_start_rg);
		assertTrue(ResourceManager.getInstance().assetManager.isLoaded("fonts/font.fnt"));
	}

	@Test
	public void b_backOnTheTitleQuits() throws Exception {
		run(() -> Gdx.input.getInputProcessor().keyUp(Keys.BACKSPACE));
		// Polls every 0.1 s for up to 10000 ms, so a game that never quits fails the test instead
		// of hanging it.
		long end = System.currentTimeMillis() + 10000;
		while (isRunning() && System.currentTimeMillis() < end)
			sleep(0.1f);
		assertFalse(isRunning());
	}
}
