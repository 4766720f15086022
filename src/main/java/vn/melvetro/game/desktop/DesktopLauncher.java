/*
 * Desktop entry point. It opens an LWJGL3 window of Global's width and height and runs MainGame
 * with a DesktopGameListener as its platform listener.
 */
package vn.melvetro.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import vn.melvetro.game.MainGame;
import vn.melvetro.game.globals.Global;

/**
 * Starts the game in an 800x480 desktop window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Throwing game");
		config.setWindowedMode(Global.WIDTH, Global.HEIGHT);
		// The Lwjgl3Application constructor runs the game loop and returns only once the window
		// closes.
		new Lwjgl3Application(new MainGame(new DesktopGameListener()), config);
	}
}
