/*
 * Opens the level select before each test and checks its 24 level buttons and its paging. A locked
 * level ignores clicks, next and previous slide the second page, back returns to the title, and an
 * unlocked level starts. Order matters: c goes back to the title, so the setup for d clicks play
 * again. The buttons are looked up afresh before every test.
 */
package vn.melvetro.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.melvetro.game.GameHarness.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import vn.melvetro.game.screens.GameScreen;
import vn.melvetro.game.screens.MenuScreen;
import vn.melvetro.game.screens.StartScreen;
import vn.melvetro.game.utils.ui.MyButton;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuButtonTest {

	private MenuScreen menu;
	private Array<MenuButton> buttons;

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	@Before
	public void openLevelSelect() throws Exception {
		// Only clicks play when on the title; after a and b the menu is still showing and is
		// reused.
		if (game.getScreen() instanceof StartScreen) {
			click((MyButton) field(game.getScreen(), "btn_play"));
			waitForScreen(MenuScreen.class);
		}
		menu = screen();
		buttons = find(menu.getStageHub().getRoot(), MenuButton.class);
	}

	@Test
	public void a_clickOnALockedLevelChangesNothing() throws Exception {
		// Button index 1 is the second level, which fresh preferences leave locked.
		assertEquals(24, buttons.size);
		click(buttons.get(1));
		sleep(0.5f);
		assertTrue(game.getScreen() == menu);
	}

	@Test
	public void b_nextAndPreviousSlideTheTwoPages() throws Exception {
		final Table page2 = field(menu, "table2");
		final MyButton previous = field(menu, "btn_prevous");
		click((MyButton) field(menu, "btn_next"));
		// Next moves table2 to x 400 and shows previous. Previous moves it back to 1200 and hides
		// it.
		waitUntil(() -> page2.getX() == 400 && previous.isVisible(), 2);
		click(previous);
		waitUntil(() -> page2.getX() == 1200 && !page2.isVisible(), 2);
	}

	@Test
	public void c_backReturnsToTheTitle() throws Exception {
		run(() -> Gdx.input.getInputProcessor().keyUp(Keys.BACKSPACE));
		waitForScreen(StartScreen.class);
	}

	@Test
	public void d_clickOnAnUnlockedLevelStartsIt() throws Exception {
		// Unlocks level 2 with 0 stars; elsewhere -1 marks a locked level and 0 an unlocked one
		// without stars.
		run(() -> game.getPref().putLevelUnlock(2, 0));
		click(buttons.get(2));
		waitForScreen(GameScreen.class);
		// The button index matches the level number that gets started.
		assertEquals(2, game.getLevel());
	}
}
