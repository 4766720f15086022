/*
 * Drives the title screen's settings panel through real clicks and checks what each button
 * reaches: the title music, the saved preferences, the screen's listener, the net, and the switch
 * to the level select. The setup puts recording proxies in place of the title music and Gdx.net,
 * then opens the panel once, and every test clicks inside that same panel. Tests run in name
 * order: a and b leave music and sound on as they found them, and d leaves the title screen, so it
 * must run last.
 */
package vn.melvetro.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.melvetro.game.GameHarness.*;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.ui.groups.GroupSetting;
import vn.melvetro.game.ui.groups.GroupSettingInterface;
import vn.melvetro.game.utils.ui.MyButton;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartScreenTest {

	/** Calls made on the title music, which the tests' disabled audio cannot play, and on the net. */
	private static final List<String> musicCalls = new CopyOnWriteArrayList<String>();
	private static final List<String> netCalls = new CopyOnWriteArrayList<String>();
	/**
	 * The panel opened by openSettings and shared by tests a to c.
	 */
	private static GroupSetting setting;

	/**
	 * Builds a proxy of the given interface that logs each call as its method name plus its first
	 * argument, if it has one. For example, play() logs "play" and openURI(url) logs "openURI "
	 * followed by the url. Only boolean and float return types get a value (false and 0f). Any
	 * other return type gets null, so the proxy only suits methods returning void, an object,
	 * boolean or float.
	 */
	private static <T> T recorder(Class<T> type, List<String> calls) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			calls.add(method.getName() + (args == null ? "" : " " + args[0]));
			return method.getReturnType() == boolean.class ? Boolean.FALSE
					: method.getReturnType() == float.class ? 0f : null;
		}));
	}

	@BeforeClass
	public static void openSettings() throws Exception {
		start();
		// Set after start() so that the screen's later pause and play calls on this field land in
		// musicCalls.
		ResourceManager.getInstance().music_bg_start = recorder(Music.class, musicCalls);
		Gdx.net = recorder(Net.class, netCalls);
		StartScreen screen = screen();
		setting = field(screen, "groupSetting");
		// Checks that the panel begins closed, so that the click below opens it rather than
		// shutting it.
		assertFalse(setting.isOpened());
		// The panel takes half a second to close at the start.
		sleep(0.6f);
		click((MyButton) field(screen, "btn_setting"));
		waitUntil(() -> setting.isOpened(), 2);
		// Gives the panel the same time to settle after opening before the tests click its
		// buttons.
		sleep(0.6f);
	}

	@Test
	public void a_musicButtonSwitchesTheTitleMusic() throws Exception {
		// With music on, this button turns it off: the preference drops to false and the last call
		// on the music is "pause".
		click((MyButton) field(setting, "btn_on_music"));
		waitUntil(() -> !game.getPref().isMusic(), 2);
		assertEquals("pause", musicCalls.get(musicCalls.size() - 1));
		// The choice is on disk, for the next run.
		assertFalse(new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(prefsFolder, "vn.melvetro.game.gunlove"),
				FileType.Absolute)).getBoolean("Music", true));

		// Turns music back on, leaving it as the later tests expect.
		click((MyButton) field(setting, "btn_off_music"));
		waitUntil(() -> game.getPref().isMusic(), 2);
		assertEquals("play", musicCalls.get(musicCalls.size() - 1));
	}

	@Test
	public void b_soundButtonSwitchesTheSavedSound() throws Exception {
		// The screen is told the new value, as with the music.
		final List<Object> told = new CopyOnWriteArrayList<Object>();
		final Object screen = screen();
		// Replaces the panel's private listener with a proxy that notes every onSound argument and
		// passes every call on to the real screen, so the screen still reacts as usual.
		Field listener = GroupSetting.class.getDeclaredField("listener");
		listener.setAccessible(true);
		listener.set(setting, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GroupSettingInterface.class },
				(proxy, method, args) -> {
					if (method.getName().equals("onSound"))
						told.add(args[0]);
					return method.invoke(screen, args);
				}));
		click((MyButton) field(setting, "btn_on_sound"));
		waitUntil(() -> !game.getPref().isSound(), 2);
		click((MyButton) field(setting, "btn_off_sound"));
		waitUntil(() -> game.getPref().isSound(), 2);
		// Exactly two onSound calls are expected, in click order: false for off, then true for on.
		assertEquals(Arrays.asList(false, true), told);
	}

	@Test
	public void c_facebookOpensThePage() throws Exception {
		click((MyButton) field(setting, "btn_facebook"));
		// The entry has the format built by recorder: the method name, a space, then the url.
		waitUntil(() -> netCalls.contains("openURI " + StartScreen.FACEBOOK_URL), 2);
	}

	@Test
	public void d_playOpensTheLevelSelect() throws Exception {
		// Leaves the title screen, which is why this test comes last.
		click((MyButton) field(screen(), "btn_play"));
		waitForScreen(MenuScreen.class);
		assertTrue(asked.contains("banner"));
	}
}
