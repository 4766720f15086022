package vn.melvetro.game;

import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.melvetro.game.desktop.DesktopGameListener;
import vn.melvetro.game.globals.Global;
import vn.melvetro.game.objects.Bullet;
import vn.melvetro.game.objects.EntityListener;
import vn.melvetro.game.screens.GameScreen;
import vn.melvetro.game.screens.MenuScreen;
import vn.melvetro.game.screens.StartScreen;
import vn.melvetro.game.ui.MenuButton;
import vn.melvetro.game.ui.dialogs.DialogSelectCharacter;
import vn.melvetro.game.utils.ui.MyButton;
import vn.melvetro.game.utils.ui.SpriterActor;

/**
 * Runs the real game with the desktop stand-in in a hidden window (audio off, preferences in a
 * temporary folder) and runs test steps on its render thread. One game per JVM.
 */
public final class GameHarness {

	public static MainGame game;
	/** What the game asked of the stand-in, in order. */
	public static final List<String> asked = new CopyOnWriteArrayList<String>();
	public static File prefsFolder;
	private static Thread thread;

	public static void start() throws Exception {
		final CountDownLatch created = new CountDownLatch(1);
		// Records the ad and rating requests in the asked list.
		game = new MainGame(new DesktopGameListener() {
			@Override
			public void showBannerAd() {
				asked.add("banner");
			}

			@Override
			public void showInterstitialAd(Runnable then) {
				asked.add("interstitial");
				// The request is also passed on to the desktop listener.
				super.showInterstitialAd(then);
			}

			@Override
			public void showOpenRateGame() {
				asked.add("rate");
			}
		}) {
			@Override
			public void create() {
				super.create();
				// Counted down after create, so start waits until the screen manager exists.
				created.countDown();
			}
		};
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// Hidden window and no audio, so tests can run without a display of their own or sound.
		config.setInitialVisible(false);
		config.disableAudio(true);
		config.setWindowedMode(Global.WIDTH, Global.HEIGHT);
		prefsFolder = Files.createTempDirectory("prefs").toFile();
		// A fresh folder per run, so every run begins with no saved progress.
		config.setPreferencesConfig(prefsFolder.getPath(), FileType.Absolute);
		// The application runs its loop inside the constructor, so it needs its own thread; as a
		// daemon, it cannot keep the JVM alive.
		thread = new Thread(() -> new Lwjgl3Application(game, config));
		thread.setDaemon(true);
		thread.start();
		created.await(30, TimeUnit.SECONDS);
		waitForScreen(StartScreen.class);
	}

	public static boolean isRunning() {
		return thread.isAlive();
	}

	/** Runs a step on the render thread and returns its result. */
	public static <T> T call(Callable<T> step) throws Exception {
		FutureTask<T> task = new FutureTask<T>(step);
		// The step runs on the render thread in a later frame; get waits at most 20 s and wraps
		// the step's exception.
		Gdx.app.postRunnable(task);
		return task.get(20, TimeUnit.SECONDS);
	}

	public static void run(Runnable step) throws Exception {
		call(Executors.callable(step));
	}

	public static void waitUntil(Callable<Boolean> condition, float seconds) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// Checks every 50 ms, each on the render thread.
		while (System.currentTimeMillis() < end) {
			if (call(condition))
				return;
			Thread.sleep(50);
		}
		fail("condition not met in " + seconds + " s");
	}

	public static void sleep(float seconds) throws InterruptedException {
		Thread.sleep((long) (seconds * 1000));
	}

	public static void touchDown(float x, float y) throws Exception {
		touch(0, x, y);
	}

	public static void drag(float x, float y) throws Exception {
		touch(1, x, y);
	}

	public static void touchUp(float x, float y) throws Exception {
		touch(2, x, y);
	}

	/** Sends a touch at a point of the 800x480 space, y up, through the screen's input. */
	private static void touch(final int kind, final float x, final float y) throws Exception {
		run(() -> {
			// Touches go straight to the current processor, past the window's event queue.
			InputProcessor input = Gdx.input.getInputProcessor();
			// Scaled to the window and y flipped; in an 800x480 window, (500, 380) becomes (500,
			// 100).
			int sx = (int) (x * Gdx.graphics.getWidth() / Global.WIDTH);
			int sy = (int) ((Global.HEIGHT - y) * Gdx.graphics.getHeight() / Global.HEIGHT);
			if (kind == 0)
				input.touchDown(sx, sy, 0, 0);
			else if (kind == 1)
				input.touchDragged(sx, sy, 0);
			else
				input.touchUp(sx, sy, 0, 0);
		});
	}

	/** Clicks the centre of an actor of the current screen's stage. */
	public static void click(final Actor actor) throws Exception {
		// The centre is computed on the render thread.
		Vector2 centre = call(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		touchDown(centre.x, centre.y);
		touchUp(centre.x, centre.y);
	}

	/** Every actor of the given type under root, in drawing order. */
	public static <T extends Actor> Array<T> find(Group root, Class<T> type) {
		Array<T> found = new Array<T>();
		// Depth first, each parent before its children.
		for (Actor actor : root.getChildren()) {
			if (type.isInstance(actor))
				found.add(type.cast(actor));
			if (actor instanceof Group)
				found.addAll(find((Group) actor, type));
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		Class<?> type = owner.getClass();
		// Walks up the superclasses, so fields declared in a base class such as DefaultScreen are
		// found; the error is rethrown once none is left.
		while (true) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				type = type.getSuperclass();
				if (type == null)
					throw e;
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T screen() {
		return (T) game.getScreen();
	}

	/**
	 * From the title or the level select, opens a level (on the first page), chooses the character
	 * (0 girl, 1 boy) and waits for the player's first turn.
	 */
	public static GameScreen openLevel(final int level, int sex) throws Exception {
		if (game.getScreen() instanceof StartScreen) {
			click((MyButton) field(game.getScreen(), "btn_play"));
			waitForScreen(MenuScreen.class);
		}
		// Unlocks the level with 0 stars, so its button opens it.
		run(() -> game.getPref().putLevelUnlock(level, 0));
		// The buttons show the unlock value read when the level select opened; a click reads it
		// anew.
		MenuScreen menu = screen();
		// The button's index equals the level on the first page.
		MenuButton button = find(menu.getStageHub().getRoot(), MenuButton.class).get(level);
		click(button);
		waitForScreen(GameScreen.class);
		final GameScreen screen = screen();
		DialogSelectCharacter dialog = find(screen.getStageHub().getRoot(), DialogSelectCharacter.class).first();
		click(find(dialog, SpriterActor.class).get(sex));
		sleep(0.6f);
		click((MyButton) field(dialog, "btn_play"));
		// The level is ready once the camera is back on the player.
		waitUntil(() -> screen.getStateCamera() == GameScreen.StateCamera.Player, 10);
		return screen;
	}

	/** Sends a bullet level from x at the height of the characters' middle. */
	public static Bullet throwAt(final GameScreen screen, final int x, final float vX) throws Exception {
		return call(() -> {
			Bullet bullet = new Bullet(x, 160, (EntityListener) field(screen, "entityListener"));
			bullet.setLinearVelocity(vX, 0);
			screen.getEntiesManager().add(bullet);
			return bullet;
		});
	}

	public static void waitForScreen(final Class<?> type) throws Exception {
		waitUntil(() -> type.isInstance(game.getScreen()), 20);
	}
}
