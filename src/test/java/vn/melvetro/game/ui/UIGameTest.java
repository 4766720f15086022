/*
 * Plays levels through touch input and direct timer updates, and checks the turn count, the first
 * level's tutorial hints, what a win or a loss saves, and which ads and prompts are asked for. The
 * static screen is shared on purpose: c finishes the aim that b begins, so tests run in name
 * order. A starts from its own level and ends back at the menu.
 */
package vn.melvetro.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.melvetro.game.GameHarness.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.melvetro.game.globals.Global;
import vn.melvetro.game.managers.inputs.GestureInput;
import vn.melvetro.game.screens.GameScreen;
import vn.melvetro.game.screens.GameScreen.StateCamera;
import vn.melvetro.game.screens.MenuScreen;
import vn.melvetro.game.ui.dialogs.DialogEndGame;
import vn.melvetro.game.utils.ui.MyButton;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UIGameTest {

	private static GameScreen screen;

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	@Test
	public void a_theCountReachingZeroHandsTheTurnToTheEnemy() throws Exception {
		screen = openLevel(1, 0);
		// Passing a full turn's time at once runs the count down to zero.
		run(() -> screen.getUiGame().update(Global.TIME_TURN));
		assertEquals(StateCamera.MoveToEnemy, screen.getStateCamera());
		// Back from the level returns to the menu before the next test opens another level.
		run(() -> Gdx.input.getInputProcessor().keyUp(Keys.BACKSPACE));
		waitForScreen(MenuScreen.class);
	}

	@Test
	public void b_startingToAimStopsTheCount() throws Exception {
		screen = openLevel(0, 0);
		final GestureInput gesture = field(screen, "gesturelistener");
		// The first level's tutorial shows the touch hint, then the drag hint once aiming starts.
		assertTrue(((Label) field(screen.getTutorialManager(), "lb_press1")).isVisible());
		touchDown(500, 380);
		// touchDown at (500, 380) starts the aim, which shows up as isCreateBullet.
		waitUntil(() -> gesture.isCreateBullet(), 3);
		assertTrue(((Label) field(screen.getTutorialManager(), "lb_pull")).isVisible());
		// The same full-turn update as in a, which this time must leave the camera on the player.
		run(() -> screen.getUiGame().update(Global.TIME_TURN));
		assertEquals(StateCamera.Player, screen.getStateCamera());
	}

	@Test
	public void c_aWinOnTheFirstLevelWithOneThrowSavesThreeStarsAndUnlocksTheNext() throws Exception {
		// Goes on from the aim above: 350 left and 285 down send the object onto the enemy.
		for (int i = 1; i <= 5; i++)
			drag(500 - 70 * i, 380 - 57 * i);
		// Five steps of (-70, -57) from (500, 380) end at (150, 95): 350 left and 285 down.
		touchUp(150, 95);
		assertFalse(((Label) field(screen.getTutorialManager(), "lb_pull")).isVisible());
		// One throw wins with 3 stars on level 0 and sets level 1 from -1 to 0, which means
		// unlocked.
		waitUntil(() -> game.getPref().getLevelUnlock(0) == 3 && game.getPref().getLevelUnlock(1) == 0, 5);
		DialogEndGame dialog = find(screen.getStageHub().getRoot(), DialogEndGame.class).first();
		assertEquals("You Win", ((Label) field(dialog, "lb_name")).getText().toString());
		// A win asks for no interstitial.
		assertFalse(asked.contains("interstitial"));
		click((MyButton) field(dialog, "btn_again"));
		waitForScreen(MenuScreen.class);
	}

	@Test
	public void d_aLossUnlocksNothingAndAsksForTheInterstitialThenTheRating() throws Exception {
		screen = openLevel(1, 1);
		final Image bar = field(screen.getUiGame(), "bloodPlayer");
		final float full = bar.getWidth();
		for (int hit = 1; hit <= 3; hit++) {
			// After hit n the player's blood should be 30 - BLOOD_THROW * n, held in a final local
			// so the lambdas can read it.
			final int blood = 30 - Global.BLOOD_THROW * hit;
			throwAt(screen, 300, -6);
			waitUntil(() -> screen.getEntiesManager().getPlayer().getBlood() == blood, 3);
			// The bar's width follows the blood as a share of 30; the 0.01 slack absorbs float
			// rounding.
			waitUntil(() -> Math.abs(bar.getWidth() - full * blood / 30) < 0.01f, 2);
		}
		waitUntil(() -> !find(screen.getStageHub().getRoot(), DialogEndGame.class).isEmpty(), 3);
		DialogEndGame dialog = find(screen.getStageHub().getRoot(), DialogEndGame.class).first();
		assertEquals("You Lost", ((Label) field(dialog, "lb_name")).getText().toString());
		// A loss earns no stars, however few turns it took.
		assertEquals(0, (int) field(dialog, "numberStar"));
		assertEquals(0, game.getPref().getLevelUnlock(1));
		assertEquals(-1, game.getPref().getLevelUnlock(2));
		// Both must have been asked for, with the interstitial before the rating.
		assertTrue(asked.indexOf("interstitial") >= 0 && asked.indexOf("rate") > asked.indexOf("interstitial"));
	}
}
