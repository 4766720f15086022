package vn.melvetro.game.desktop;

import vn.melvetro.game.GameListener;

/**
 * Stand-in for the phone's ad, rating and dialog services, which are not rebuilt on the desktop:
 * each call prints what was asked, and the callbacks given are run at once.
 */
public class DesktopGameListener implements GameListener {

	@Override
	public void showBannerAd() {
		System.out.println("[GameListener] banner ad shown");
	}

	@Override
	public void hideBannerAd() {
		System.out.println("[GameListener] banner ad hidden");
	}

	@Override
	public void showInterstitialAd(Runnable then) {
		System.out.println("[GameListener] interstitial ad shown");
		then.run();
	}

	@Override
	public void showOpenRateGame() {
		System.out.println("[GameListener] rating prompt shown");
	}

	@Override
	public void onShowDialog(String key, String message, Runnable callback) {
		System.out.println("[GameListener] dialog " + key + ": " + message);
		callback.run();
	}
}
