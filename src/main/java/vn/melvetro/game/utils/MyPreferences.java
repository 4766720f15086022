/*
 * Wraps one libGDX Preferences store for level unlock values and the music, sound and rate flags.
 * Every put flushes at once so the value is saved right away.
 */
package vn.melvetro.game.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * PUT lưu
 * is nhận
 */
public class MyPreferences {

	private static final String NAME = "vn.melvetro.game.gunlove";

	private Preferences pref;

	public MyPreferences() {
		pref = Gdx.app.getPreferences(NAME);
	}

	/**
	 * Level dang unmock tu 0 , 1
	 */
	public void putLevelUnlock(int level, int type) {
		// cap nhap level
		if (type > getLevelUnlock(level)) {
			pref.putInteger("LevelUnlock" + level, type);
			pref.flush();
		}
	}

	public int getLevelUnlock(int level) {
		// Level 0 defaults to 0 and any other level to -1, so only level 0 counts as unlocked
		// before anything is saved.
		return level == 0 ? pref.getInteger("LevelUnlock" + level, 0) : pref.getInteger("LevelUnlock" + level, -1);
	}

	public boolean isMusic() {
		// Music, sound and the rate flag all default to true until a value is stored.
		return pref.getBoolean("Music", true);
	}

	public void putMusic(boolean isOpen) {
		pref.putBoolean("Music", isOpen);
		pref.flush();
	}

	public boolean isSound() {
		return pref.getBoolean("Sound", true);
	}

	public void putSound(boolean isOpen) {
		pref.putBoolean("Sound", isOpen);
		pref.flush();
	}

	public void putOpenRate(boolean isOpen) {
		pref.putBoolean("OpenRate", isOpen);
		pref.flush();
	}

	public boolean isOpenRate() {
		return pref.getBoolean("OpenRate", true);
	}

}
