/*
 * Queues, retrieves and releases asset groups for each screen state through one shared libGDX
 * AssetManager held by a lazily created singleton. A screen calls load(type) to queue files, lets
 * the AssetManager finish loading them, then calls get(type) to copy the loaded objects into the
 * public fields the screens read. unload(type) later releases the group's files, after which those
 * fields still point at objects the AssetManager may have disposed. The play methods play sounds
 * from the Game group and so depend on get(Game) having run.
 */
package vn.melvetro.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import vn.melvetro.game.screens.ScreenManager.ScreenState;
import vn.melvetro.game.utils.DataSpriter;
import vn.melvetro.game.utils.DataSpriterLoader;

public class ResourceManager {

	/**
	 * Every load, get and unload in this class goes through this manager. It is public, so other
	 * code can drive loading with it.
	 */
	public AssetManager assetManager;
	/**
	 * Set by the first getInstance call and reused afterwards.
	 */
	private static ResourceManager shared = null;

	// ----------------- menu ---------------------//
	public TextureRegion bg_menu_rg;
	/**
	 * Filled by getResourceMenu from the atlas regions btn_star_lock and btn_star0 to btn_star3.
	 */
	public TextureRegion btn_menu_rg_lock;
	public TextureRegion btn_menu_rg_0;
	public TextureRegion btn_menu_rg_1;
	public TextureRegion btn_menu_rg_2;
	public TextureRegion btn_menu_rg_3;
	public TextureRegion bg_popup_rg;
	/**
	 * Each button has two regions, suffixed 1 and 2 in the field names.
	 */
	public TextureRegion btn_next_1_rg, btn_next_2_rg;
	public TextureRegion btn_prevous_1_rg, btn_prevous_2_rg;

	// ----------------- game ---------------------//
	public TextureRegion bg_game_A;
	public TextureRegion bg_game_B;
	/**
	 * The fields in this section are set only by getResourceGame, so they stay null until
	 * get(Game) runs.
	 */
	public TextureRegion dot_rg;

	public TextureRegion blood1_rg;
	public TextureRegion blood2_rg;
	public TextureRegion blood3_rg;
	public TextureRegion bg_dialog_rg;
	public TextureRegion play_end_game1_rg, play_end_game2_rg;
	public TextureRegion play_star_rg, play_star2_rg;
	public TextureRegion hand_rg;
	/**
	 * Loaded from effects/press through the ParticleEffectLoader registered in the constructor.
	 */
	public ParticleEffect particle_hand;

	// ---------------- start ----------------//
	public TextureRegion bg_start_rg;
	/**
	 * Both fonts get linear texture filtering in getResourceStart.
	 */
	public BitmapFont font_small, font_large;

	/**
	 * White LabelStyles wrapping font_small and font_large.
	 */
	public LabelStyle style_small, style_large;
	public TextureRegion btn_play_1_rg, btn_play_2_rg;
	public TextureRegion btn_setting_1_rg, btn_setting_2_rg;
	public TextureRegion khung_setting_rg;
	public TextureRegion btn_music_1_rg, btn_music_2_rg;
	public TextureRegion btn_sound_1_rg, btn_sound_2_rg;
	public TextureRegion btn_facebook_1_rg, btn_facebook_2_rg;
	public TextureRegion btn_exit_1_rg, btn_exit_2_rg;

	// ---------------- characters ---------------//
	public TextureAtlas character_atlas;

	/**
	 * Loaded through the DataSpriterLoader registered in the constructor.
	 */
	public DataSpriter character_scml;

	// ------------- sounds & music ---------------//
	public Sound sound_button, sound_bullet, sound_win, sound_gameover,
			sound_men, sound_girl, sound_turn;
	/**
	 * Start group music from bg_music.mp3. bg_music below is the Game group's music from
	 * start.mp3.
	 */
	public Music music_bg_start;
	public Music bg_music;

	/**
	 * The loaders are registered before any load call can queue these types. Both use the internal
	 * resolver, so their paths resolve inside the packaged internal assets.
	 */
	private ResourceManager() {
		assetManager = new AssetManager();
		assetManager.setLoader(ParticleEffect.class,
				new ParticleEffectLoader(new InternalFileHandleResolver()));
		assetManager.setLoader(DataSpriter.class, new DataSpriterLoader(
				new InternalFileHandleResolver()));
	}

	/**
	 * There is no synchronization, so the first call is expected to come from a single thread.
	 */
	public static ResourceManager getInstance() {
		if (shared == null) {
			shared = new ResourceManager();
		}
		return shared;
	}

	/**
	 * Only queues files. Nothing is usable until the AssetManager has finished loading them. Any
	 * state other than Start, Menu or Game queues nothing.
	 */
	public void load(ScreenState type) {
		switch (type) {
		case Start:
			assetManager.load("background/bg_start.png", Texture.class);
			assetManager.load("items/items_start.pack", TextureAtlas.class);
			assetManager.load("sounds/click.mp3", Sound.class);
			assetManager.load("sounds/bg_music.mp3", Music.class);
			// The two fonts are queued with the Start group but released by unload(Menu).
			assetManager.load("fonts/font.fnt", BitmapFont.class);
			assetManager.load("fonts/font2.fnt", BitmapFont.class);
			break;
		case Menu:
			assetManager.load("background/bg_menu.png", Texture.class);
			assetManager.load("items/ItemsMenu.pack", TextureAtlas.class);
			break;
		case Game:
			assetManager.load("background/benA.jpg", Texture.class);
			assetManager.load("background/benB.jpg", Texture.class);
			assetManager.load("nhanvat/nhanvat.pack", TextureAtlas.class);
			assetManager.load("nhanvat/nhanvat.scml", DataSpriter.class);
			assetManager.load("items/items.pack", TextureAtlas.class);
			assetManager.load("effects/press", ParticleEffect.class);
			assetManager.load("sounds/start.mp3", Music.class);
			assetManager.load("sounds/bullet.mp3", Sound.class);
			assetManager.load("sounds/win.mp3", Sound.class);
			assetManager.load("sounds/gameover.mp3", Sound.class);
			assetManager.load("sounds/cry_men.mp3", Sound.class);
			assetManager.load("sounds/cry_girl.mp3", Sound.class);
			assetManager.load("sounds/turn.mp3", Sound.class);
			break;
		default:
			break;
		}
	}

	/**
	 * AssetManager.unload decrements reference counts and disposes an asset at zero. The fields
	 * set by get for this group are not cleared, so after reloading, call get again before using
	 * them.
	 */
	public void unload(ScreenState type) {
		switch (type) {
		case Start:
			assetManager.unload("background/bg_start.png");
			assetManager.unload("items/items_start.pack");
			// The Start case leaves the fonts loaded, so font_small, font_large and the label
			// styles remain valid until unload(Menu).
			assetManager.unload("sounds/click.mp3");
			assetManager.unload("sounds/bg_music.mp3");
			break;
		case Menu:
			assetManager.unload("background/bg_menu.png");
			assetManager.unload("items/ItemsMenu.pack");
			assetManager.unload("fonts/font.fnt");
			assetManager.unload("fonts/font2.fnt");
			break;
		case Game:
			assetManager.unload("background/benA.jpg");
			assetManager.unload("background/benB.jpg");
			assetManager.unload("nhanvat/nhanvat.pack");
			assetManager.unload("nhanvat/nhanvat.scml");
			assetManager.unload("items/items.pack");
			assetManager.unload("effects/press");
			assetManager.unload("sounds/start.mp3");
			assetManager.unload("sounds/bullet.mp3");
			assetManager.unload("sounds/win.mp3");
			assetManager.unload("sounds/gameover.mp3");
			assetManager.unload("sounds/cry_men.mp3");
			assetManager.unload("sounds/turn.mp3");
			assetManager.unload("sounds/cry_girl.mp3");
			break;
		default:
			break;
		}
	}

	/**
	 * Must follow complete loading of the same group, because AssetManager.get throws for a file
	 * that is not loaded. Any other state does nothing.
	 */
	public void get(ScreenState type) {
		switch (type) {
		case Start:
			getResourceStart();
			break;
		case Menu:
			getResourceMenu();
			break;
		case Game:
			getResourceGame();
			break;
		default:
			break;
		}
	}

	private void getResourceStart() {
		// background
		Texture bgTex = assetManager.get("background/bg_start.png");
		// Linear min and mag filtering smooths the background when it is scaled to the screen.
		bgTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bg_start_rg = new TextureRegion(bgTex);

		// items
		TextureAtlas items = assetManager.get("items/items_start.pack");
		// TextureAtlas.findRegion returns null for a missing name, so a mistyped region name
		// leaves its field null without any error here.
		btn_play_1_rg = items.findRegion("play1");
		btn_play_2_rg = items.findRegion("play2");
		btn_setting_1_rg = items.findRegion("setting1");
		btn_setting_2_rg = items.findRegion("setting2");
		khung_setting_rg = items.findRegion("khung_setting");

		btn_music_1_rg = items.findRegion("music1");
		btn_music_2_rg = items.findRegion("music2");
		btn_sound_1_rg = items.findRegion("sound1");
		btn_sound_2_rg = items.findRegion("sound2");
		btn_facebook_1_rg = items.findRegion("facebook1");
		btn_facebook_2_rg = items.findRegion("facebook2");

		btn_exit_1_rg = items.findRegion("exit1");
		btn_exit_2_rg = items.findRegion("exit2");

		// fonts
		font_small = assetManager.get("fonts/font.fnt");
		// Same smoothing for the font glyph texture, so scaled text does not look blocky.
		font_small.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		font_large = assetManager.get("fonts/font2.fnt");
		font_large.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Both styles reference the loaded fonts, so they become unusable once unload(Menu)
		// releases those fonts.
		style_small = new LabelStyle(font_small, Color.WHITE);
		style_large = new LabelStyle(font_large, Color.WHITE);

		// sounds and musics
		sound_button = assetManager.get("sounds/click.mp3");
		music_bg_start = assetManager.get("sounds/bg_music.mp3");
	}

	private void getResourceMenu() {
		// Same pattern as the Start background: filter, then wrap the whole texture in a region.
		Texture bgTex = assetManager.get("background/bg_menu.png");
		bgTex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bg_menu_rg = new TextureRegion(bgTex);
		TextureAtlas items_atlas = assetManager.get("items/ItemsMenu.pack");
		bg_popup_rg = items_atlas.findRegion("bg_popup");
		btn_menu_rg_lock = items_atlas.findRegion("btn_star_lock");
		btn_menu_rg_0 = items_atlas.findRegion("btn_star0");
		btn_menu_rg_1 = items_atlas.findRegion("btn_star1");
		btn_menu_rg_2 = items_atlas.findRegion("btn_star2");
		btn_menu_rg_3 = items_atlas.findRegion("btn_star3");
		btn_next_1_rg = items_atlas.findRegion("next");
		btn_next_2_rg = items_atlas.findRegion("next2");
		btn_prevous_1_rg = items_atlas.findRegion("preous");
		btn_prevous_2_rg = items_atlas.findRegion("prevous2");

	}

	private void getResourceGame() {
		// background
		Texture bgA = assetManager.get("background/benA.jpg");
		bgA.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture bgB = assetManager.get("background/benB.jpg");
		bgB.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bg_game_A = new TextureRegion(bgA);
		bg_game_B = new TextureRegion(bgB);

		// characters
		character_atlas = assetManager.get("nhanvat/nhanvat.pack");
		character_scml = assetManager.get("nhanvat/nhanvat.scml");

		// items
		TextureAtlas items_atlas = assetManager.get("items/items.pack");
		dot_rg = items_atlas.findRegion("dot");
		blood1_rg = items_atlas.findRegion("BloodBar1");
		blood2_rg = items_atlas.findRegion("BloodBar2");
		blood3_rg = items_atlas.findRegion("BloodBar3");
		bg_dialog_rg = items_atlas.findRegion("bg_dialog");
		play_end_game1_rg = items_atlas.findRegion("play1");
		play_end_game2_rg = items_atlas.findRegion("play2");
		play_star_rg = items_atlas.findRegion("star");
		play_star2_rg = items_atlas.findRegion("star2");
		// Region named "9" in items.pack.
		hand_rg = items_atlas.findRegion("9");

		// particle
		particle_hand = assetManager.get("effects/press");

		// sounds and musics
		bg_music = assetManager.get("sounds/start.mp3");
		sound_bullet = assetManager.get("sounds/bullet.mp3");
		sound_win = assetManager.get("sounds/win.mp3");
		sound_gameover = assetManager.get("sounds/gameover.mp3");
		sound_men = assetManager.get("sounds/cry_men.mp3");
		sound_girl = assetManager.get("sounds/cry_girl.mp3");
		sound_turn = assetManager.get("sounds/turn.mp3");

	}

	/** play sound bullet */
	public void playBullet() {
		// sound_bullet is null until get(Game) has run, so this call is a no-op before then. The
		// other play methods have no such check.
		if (sound_bullet != null) {
			sound_bullet.play();
		}
	}

	/** play sound win level */
	public void playWin() {
		// Requires get(Game) to have set sound_win first.
		sound_win.play();
	}

	/** play sound game over */
	public void playGameOver() {
		sound_gameover.play();
	}

	/** play sound cry */
	public void playCry(boolean isGirl) {
		// true plays cry_girl.mp3 and false plays cry_men.mp3. Both come from the Game group.
		if (isGirl) {
			sound_girl.play();
		} else {
			sound_men.play();
		}
	}

	/** play sound turn */
	public void playSoundTurn() {
		// Requires get(Game) to have set sound_turn first.
		sound_turn.play();
	}
}
