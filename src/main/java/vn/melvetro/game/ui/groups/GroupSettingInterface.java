/*
 * Callbacks GroupSetting uses to read the shared preferences and to report button presses.
 */
package vn.melvetro.game.ui.groups;

import vn.melvetro.game.utils.MyPreferences;

public interface GroupSettingInterface {
	
	MyPreferences getPref();

	void onMusic(boolean isOpen);

	void onSound(boolean isOpen);

	void onExit();

	void onFacebook();

}
