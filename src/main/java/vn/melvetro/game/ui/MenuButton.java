/*
 * Level button of the level select: a group holding an image with a number label centred over it.
 * setType picks the region for the unlock value and resizes the image, the group and the label to
 * it. A click plays the button sound when sound is on, then calls the overridable clicked hook.
 */
package vn.melvetro.game.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.utils.MyPreferences;

/**
 * Level button of the level select; its look follows the saved unlock value.
 */
public class MenuButton extends Group {

	private int level;
	private Image image;
	private Label lb_level;

	public MenuButton(int level, final MyPreferences pref) {
		this.level = level;
		image = new Image();
		addActor(image);
		// Levels count from 0 and labels from 1, so level 0 shows "1".
		lb_level = new Label(String.valueOf(level + 1), ResourceManager.getInstance().style_small);
		lb_level.setAlignment(Align.center);
		addActor(lb_level);

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (pref.isSound())
					ResourceManager.getInstance().sound_button.play();
				// Qualified because an unqualified clicked() here would be looked up in
				// ClickListener, whose clicked takes arguments.
				MenuButton.this.clicked();
			}
		});
	}

	/**
	 * -1 is locked; 0 to 3 are the stars earned on an unlocked level.
	 */
	public void setType(int type) {
		ResourceManager resources = ResourceManager.getInstance();
		TextureRegion region;
		switch (type) {
		case 0:
			region = resources.btn_menu_rg_0;
			break;
		case 1:
			region = resources.btn_menu_rg_1;
			break;
		case 2:
			region = resources.btn_menu_rg_2;
			break;
		case 3:
			region = resources.btn_menu_rg_3;
			break;
		// Any value outside 0 to 3, -1 included, shows the lock.
		default:
			region = resources.btn_menu_rg_lock;
			break;
		}
		image.setDrawable(new TextureRegionDrawable(region));
		image.setSize(region.getRegionWidth(), region.getRegionHeight());
		// The group takes the image's size so a click anywhere on the picture hits it and the
		// label can cover it exactly.
		setSize(image.getWidth(), image.getHeight());
		lb_level.setSize(getWidth(), getHeight());
		// A locked button hides its number.
		lb_level.setVisible(type >= 0);
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Empty hook run on each click; the level select overrides it.
	 */
	protected void clicked() {
	}
}
