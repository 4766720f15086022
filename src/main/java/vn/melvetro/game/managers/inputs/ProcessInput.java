package vn.melvetro.game.managers.inputs;

import com.badlogic.gdx.InputAdapter;

/**
 * Key input of a screen; screens override keyUp for the back key.
 */
public class ProcessInput extends InputAdapter {
}
