/*
 * Declares a scene2d Image subclass that adds no fields or behaviour.
 */
package vn.melvetro.game.utils.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImageButton extends Image {
}
