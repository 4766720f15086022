/*
 * Title screen. show builds a full-size background, a play button centred 60 pixels below the
 * middle, a corner settings button, the settings panel anchored to that button, and key input for
 * going back. render checks the buttons after the stage has acted: play queues the Menu state and
 * settings opens or closes the panel. The panel's callbacks play or pause the looping title music,
 * quit the app, or open the social page.
 */
package vn.melvetro.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.melvetro.game.MainGame;
import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.globals.Global;
import vn.melvetro.game.managers.inputs.ProcessInput;
import vn.melvetro.game.ui.groups.GroupSetting;
import vn.melvetro.game.ui.groups.GroupSettingInterface;
import vn.melvetro.game.utils.MyPreferences;
import vn.melvetro.game.utils.ui.MyButton;

/**
 * Title screen: play opens the level select, and the settings button opens the settings panel.
 */
public class StartScreen extends DefaultScreen implements GroupSettingInterface {

	/** The real page is unknown. */
	public static final String FACEBOOK_URL = "https://www.facebook.com/";

	private MyButton btn_play, btn_setting;
	private GroupSetting groupSetting;

	public StartScreen(MainGame game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
		ResourceManager resources = ResourceManager.getInstance();

		Image bg_start = new Image(resources.bg_start_rg);
		bg_start.setSize(Global.WIDTH, Global.HEIGHT);
		stageHub.addActor(bg_start);

		btn_play = new MyButton(new TextureRegionDrawable(resources.btn_play_1_rg),
				new TextureRegionDrawable(resources.btn_play_2_rg), game.getPref());
		btn_play.setPosition((Global.WIDTH - btn_play.getWidth()) / 2, (Global.HEIGHT - btn_play.getHeight()) / 2 - 60);
		stageHub.addActor(btn_play);

		btn_setting = new MyButton(new TextureRegionDrawable(resources.btn_setting_1_rg),
				new TextureRegionDrawable(resources.btn_setting_2_rg), game.getPref());
		btn_setting.setPosition(10, 10);
		stageHub.addActor(btn_setting);

		// The panel's buttons lie on an arc around the point 40 left of and 40 below its origin,
		// which is the settings button's centre.
		groupSetting = new GroupSetting(this);
		groupSetting.setPosition(btn_setting.getX() + btn_setting.getWidth() / 2 + 40,
				btn_setting.getY() + btn_setting.getHeight() / 2 + 40);
		// The panel starts closed, and only the settings button toggles it, in render.
		groupSetting.setOpened(false);
		stageHub.addActor(groupSetting);

		// Title music starts only if the saved preference allows it, and otherwise waits for the
		// panel to turn it on.
		if (game.getPref().isMusic())
			onMusic(true);

		ProcessInput processInput = new ProcessInput() {
			@Override
			public boolean keyUp(int keycode) {
				// The Android back key and backspace both go back.
				if ((keycode == Keys.BACK) || (keycode == Keys.BACKSPACE))
					setBack(true);
				return true;
			}
		};
		// The stage comes first so actors get touches before the key handler, whose keyUp returns
		// true and so consumes every key.
		Gdx.input.setInputProcessor(new InputMultiplexer(stageHub, processInput));
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// The buttons are polled after super.render and unchecked at once, so one press triggers
		// one action.
		if (btn_play.isChecked()) {
			btn_play.setChecked(false);
			// Only queued: this screen keeps rendering until the Menu resources have loaded.
			game.getScreenManager().setScreenState(ScreenManager.ScreenState.Menu);
		}
		if (btn_setting.isChecked()) {
			btn_setting.setChecked(false);
			groupSetting.setOpened(!groupSetting.isOpened());
		}
	}

	@Override
	public MyPreferences getPref() {
		return game.getPref();
	}

	@Override
	public void onMusic(boolean isOpen) {
		if (isOpen) {
			ResourceManager.getInstance().music_bg_start.setLooping(true);
			ResourceManager.getInstance().music_bg_start.play();
		} else {
			// Pause, not stop, so turning the music back on resumes where it left off.
			ResourceManager.getInstance().music_bg_start.pause();
		}
	}

	@Override
	public void onSound(boolean isOpen) {
		// GroupSetting has already saved the preference, which every sound reads.
	}

	@Override
	public void onExit() {
		Gdx.app.exit();
	}

	@Override
	public void onFacebook() {
		Gdx.net.openURI(FACEBOOK_URL);
	}
}
