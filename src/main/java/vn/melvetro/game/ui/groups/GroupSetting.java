/*
 * Shows a settings panel: a frame image plus six buttons that toggle music and sound, exit, and
 * open Facebook. Each frame, act polls every button's checked flag. A music or sound press flips
 * the value stored in the MyPreferences object from the listener, swaps which button of that
 * on/off pair is shown, and passes the new value to the listener. setOpened scales every child up
 * to full size, or down to 0.1 and then hides it, and reapplies the pair visibility from the
 * stored preferences.
 */
package vn.melvetro.game.ui.groups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.utils.ui.MyButton;

public class GroupSetting extends Group {
    /**
     * Supplies the preferences object that every button reads and writes, and receives the music,
     * sound, exit and Facebook callbacks.
     */
    private GroupSettingInterface listener;
    /**
     * Only records the last value passed to setOpened; the constructor does not call setOpened, so
     * the children start visible at full scale.
     */
    private boolean isOpened = false;
    private Image khung;
    /**
     * Each on/off pair shares one position and swaps its up and down textures, so only the visible
     * button of the pair can be touched; setVisibleMusic and setVisibleSound choose which one.
     */
    private MyButton btn_on_music;
    private MyButton btn_on_sound;
    private MyButton btn_off_music;
    private MyButton btn_off_sound;
    private MyButton btn_facebook;
    private MyButton btn_exit;

    public GroupSetting(GroupSettingInterface listener) {
        this.listener = listener;
        khung = new Image(ResourceManager.getInstance().khung_setting_rg);
        // With touch disabled, presses on the frame outside the buttons are not captured by the
        // image.
        khung.setTouchable(Touchable.disabled);
        TextureRegionDrawable up_on_music = new TextureRegionDrawable(ResourceManager.getInstance().btn_music_1_rg);
        TextureRegionDrawable down_on_music = new TextureRegionDrawable(ResourceManager.getInstance().btn_music_2_rg);
        btn_on_music = new MyButton(up_on_music, down_on_music, listener.getPref());
        btn_on_music.setPosition(-40, 60);
        TextureRegionDrawable up_on_sound = new TextureRegionDrawable(ResourceManager.getInstance().btn_sound_1_rg);
        TextureRegionDrawable down_on_sound = new TextureRegionDrawable(ResourceManager.getInstance().btn_sound_2_rg);
        btn_on_sound = new MyButton(up_on_sound, down_on_sound, listener.getPref());
        btn_on_sound.setPosition(0, 40);
        TextureRegionDrawable up_off_music = new TextureRegionDrawable(ResourceManager.getInstance().btn_music_2_rg);
        TextureRegionDrawable down_off_music = new TextureRegionDrawable(ResourceManager.getInstance().btn_music_1_rg);
        btn_off_music = new MyButton(up_off_music, down_off_music, listener.getPref());
        btn_off_music.setPosition(-40, 60);
        TextureRegionDrawable up_off_sound = new TextureRegionDrawable(ResourceManager.getInstance().btn_sound_2_rg);
        TextureRegionDrawable down_off_sound = new TextureRegionDrawable(ResourceManager.getInstance().btn_sound_1_rg);
        btn_off_sound = new MyButton(up_off_sound, down_off_sound, listener.getPref());
        btn_off_sound.setPosition(0, 40);

        TextureRegionDrawable up_facebook = new TextureRegionDrawable(ResourceManager.getInstance().btn_facebook_1_rg);
        TextureRegionDrawable down_facebook = new TextureRegionDrawable(ResourceManager.getInstance().btn_facebook_2_rg);
        btn_facebook = new MyButton(up_facebook, down_facebook, listener.getPref());
        btn_facebook.setPosition(50, 10);
        TextureRegionDrawable up_exit = new TextureRegionDrawable(ResourceManager.getInstance().btn_exit_1_rg);
        TextureRegionDrawable down_exit = new TextureRegionDrawable(ResourceManager.getInstance().btn_exit_2_rg);
        btn_exit = new MyButton(up_exit, down_exit, listener.getPref());
        btn_exit.setPosition(60, -40);
        /**
         * addActor
         */
        addActor(khung);
        // The frame is added first, so the buttons draw over it and are hit-tested before it.
        addActor(btn_off_music);
        addActor(btn_off_sound);
        addActor(btn_on_music);
        addActor(btn_on_sound);
        addActor(btn_facebook);
        addActor(btn_exit);
    }

    @Override
    public void act(float delta) {
        // Runs the children's actions first, so the scale animations from setOpened advance every
        // frame.
        super.act(delta);
        // on event music
        if (btn_on_music.isChecked()) {
            // Example: music stored as true, press on; putMusic(false), the value read back is
            // false, the on button hides, the off button shows, and onMusic(false) is called.
            boolean isOpen = listener.getPref().isMusic();
            listener.getPref().putMusic(!isOpen);
            isOpen = listener.getPref().isMusic();
            setVisibleMusic();
            listener.onMusic(isOpen);
            // Clearing the checked flag keeps this branch from toggling the preference again on
            // the next frame.
            btn_on_music.setChecked(false);
        }
        // on event sound
        if (btn_on_sound.isChecked()) {
            boolean isOpen = listener.getPref().isSound();
            listener.getPref().putSound(!isOpen);
            // Sound passes the new value to onSound, read after the toggle, as music does.
            isOpen = listener.getPref().isSound();
            setVisibleSound();
            listener.onSound(isOpen);
            btn_on_sound.setChecked(false);
        }
        // on event off music
        if (btn_off_music.isChecked()) {
            // This is the same flip as the on button, so whichever button of the pair is visible
            // inverts the stored value; the branch does not force music off.
            boolean isOpen = listener.getPref().isMusic();
            listener.getPref().putMusic(!isOpen);
            isOpen = listener.getPref().isMusic();
            setVisibleMusic();
            listener.onMusic(isOpen);
            btn_off_music.setChecked(false);
        }
        // on event off sound
        if (btn_off_sound.isChecked()) {
            boolean isOpen = listener.getPref().isSound();
            listener.getPref().putSound(!isOpen);
            // Same toggle as the on button, so both sound buttons behave alike.
            isOpen = listener.getPref().isSound();
            setVisibleSound();
            listener.onSound(isOpen);
            btn_off_sound.setChecked(false);
        }

        // on event exit
        if (btn_exit.isChecked()) {
            // Exit and Facebook only forward the press to the listener and clear the flag; they do
            // not touch the preferences.
            listener.onExit();
            btn_exit.setChecked(false);
        }
        if (btn_facebook.isChecked()) {
            listener.onFacebook();
            btn_facebook.setChecked(false);
        }

    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Both branches start 0.5 second scale actions on every child, including both buttons of each
     * pair.
     */
    public void setOpened(boolean isOpened) {
        this.isOpened = isOpened;
        if (!isOpened) {
            hideSetting(khung);
            hideSetting(btn_on_music);
            hideSetting(btn_on_sound);
            hideSetting(btn_off_music);
            hideSetting(btn_off_sound);
            hideSetting(btn_facebook);
            hideSetting(btn_exit);
        } else {
            showSetting(khung);
            showSetting(btn_on_music);
            showSetting(btn_on_sound);
            showSetting(btn_off_music);
            showSetting(btn_off_sound);
            showSetting(btn_facebook);
            showSetting(btn_exit);
        }
        // showSetting makes both buttons of each pair visible, so these calls must follow it to
        // leave only the button matching the stored value shown.
        setVisibleMusic();
        setVisibleSound();
    }

    private void showSetting(final Actor actor) {
        actor.setVisible(true);
        // Visibility is set first so the scale-up can be seen; a child hidden at scale 0.1 grows
        // back to 1.
        actor.addAction(Actions.scaleTo(1, 1, 0.5f));
    }

    private void hideSetting(final Actor actor) {
        // The actor is hidden only after the scale-down finishes, so it stays visible while it
        // shrinks.
        actor.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                actor.setVisible(false);
            }
        })));
    }

    /**
     * Reads the stored value on every call, so the shown sound button always follows the
     * preferences, whatever changed them.
     */
    private void setVisibleSound() {
        if (listener.getPref().isSound()) {
            btn_on_sound.setVisible(true);
            btn_off_sound.setVisible(false);
        } else {
            btn_on_sound.setVisible(false);
            btn_off_sound.setVisible(true);
        }
    }

    private void setVisibleMusic() {
        if (listener.getPref().isMusic()) {
            btn_on_music.setVisible(true);
            btn_off_music.setVisible(false);
        } else {
            btn_on_music.setVisible(false);
            btn_off_music.setVisible(true);
        }
    }
}
