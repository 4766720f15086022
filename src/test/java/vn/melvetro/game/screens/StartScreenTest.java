package vn.melvetro.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.melvetro.game.GameHarness.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.ui.groups.GroupSetting;
import vn.melvetro.game.utils.ui.MyButton;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartScreenTest {

	/** Calls made on the title music, which the tests' disabled audio cannot play. */
	private static final List<String> musicCalls = new CopyOnWriteArrayList<String>();
	private static GroupSetting setting;

	@BeforeClass
	public static void openSettings() throws Exception {
		start();
		ResourceManager.getInstance().music_bg_start = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(),
				new Class<?>[] { Music.class }, (proxy, method, args) -> {
					musicCalls.add(method.getName());
					return method.getReturnType() == boolean.class ? Boolean.FALSE
							: method.getReturnType() == float.class ? 0f : null;
				});
		StartScreen screen = screen();
		setting = field(screen, "groupSetting");
		assertFalse(setting.isOpened());
		// The panel takes half a second to close at the start.
		sleep(0.6f);
		click((MyButton) field(screen, "btn_setting"));
		waitUntil(() -> setting.isOpened(), 2);
		sleep(0.6f);
	}

	@Test
	public void a_musicButtonSwitchesTheTitleMusic() throws Exception {
		click((MyButton) field(setting, "btn_on_music"));
		waitUntil(() -> !game.getPref().isMusic(), 2);
		assertEquals("pause", musicCalls.get(musicCalls.size() - 1));
		// The choice is on disk, for the next run.
		assertFalse(new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(prefsFolder, "vn.melvetro.game.gunlove"),
				FileType.Absolute)).getBoolean("Music", true));

		click((MyButton) field(setting, "btn_off_music"));
		waitUntil(() -> game.getPref().isMusic(), 2);
		assertEquals("play", musicCalls.get(musicCalls.size() - 1));
	}

	@Test
	public void b_soundButtonSwitchesTheSavedSound() throws Exception {
		click((MyButton) field(setting, "btn_on_sound"));
		waitUntil(() -> !game.getPref().isSound(), 2);
		click((MyButton) field(setting, "btn_off_sound"));
		waitUntil(() -> game.getPref().isSound(), 2);
	}

	@Test
	public void c_playOpensTheLevelSelect() throws Exception {
		click((MyButton) field(screen(), "btn_play"));
		waitForScreen(MenuScreen.class);
		assertTrue(asked.contains("banner"));
	}
}
