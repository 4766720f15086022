/*
 * Callbacks the game core invokes so a platform layer can show ads, rating prompts and dialogs.
 */
package vn.melvetro.game;

public interface GameListener {
	void showBannerAd();

	void hideBannerAd();

	void showInterstitialAd(Runnable then);

	void showOpenRateGame();

	void onShowDialog(String key, String message, Runnable callback);
}
