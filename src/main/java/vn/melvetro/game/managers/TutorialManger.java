/*
 * Shows on-screen tutorial hints. A hand image and two wrapped labels are added to the stage once;
 * startTutorial then picks which hint is visible and attaches looping move animations, and
 * endTutorial hides all three.
 */
package vn.melvetro.game.managers;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.melvetro.game.assets.ResourceManager;

public class TutorialManger {

	private int id;
	private Image hand = new Image(
	ResourceManager.getInstance().hand_rg);
	private Label lb_press1;
	private Label lb_pull;

	/**
	 * All three actors have touch disabled, so the tutorial does not catch input meant for the
	 * game beneath.
	 */
	public TutorialManger(Stage stage) {
		// Hand
		hand.setTouchable(Touchable.disabled);
		stage.addActor(hand);

		// Press
		lb_press1 = new Label("Touch anywhere in two seconds on the screen",
		ResourceManager.getInstance().style_small);
		lb_press1.setWidth(300);
		lb_press1.setWrap(true);
		lb_press1.setAlignment(Align.center);
		lb_press1.setTouchable(Touchable.disabled);
		lb_press1.setFontScale(0.5f);

		stage.addActor(lb_press1);

		// drag dot
		lb_pull = new Label("Drag the dotted line to adjust the angle and "
		+ "power", ResourceManager.getInstance().style_small);
		lb_pull.setWidth(300);
		lb_pull.setWrap(true);
		lb_pull.setFontScale(0.5f);
		lb_pull.setAlignment(Align.center);
		lb_pull.setTouchable(Touchable.disabled);
		stage.addActor(lb_pull);

	}

	public void startTutorial(int id) {
		switch (id) {
			case 0:
				lb_pull.setVisible(false);
				lb_press1.setVisible(true);
				hand.setVisible(true);
				// Bobs the label between y 300 and 280, taking 1.5 s per loop, repeating forever;
				// the hand stays still at 550,200.
				lb_press1.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(450, 300, 0.5f),
				Actions.moveTo(450, 280, 0.5f), Actions.moveTo(450, 300,
				0.5f))));
				hand.setPosition(550, 200);
				break;
			case 1:
				lb_press1.setVisible(false);
				lb_pull.setVisible(true);
				hand.setVisible(true);
				lb_pull.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(450, 150, 0.5f),
				Actions.moveTo(450, 130, 0.5f), Actions.moveTo(450, 150,
				0.5f))));
				// One loop of the drag demo lasts 3.2 s: 0.5 s to 550,200, a 1.2 s pause, 0.5 s to
				// 150,50, a 1 s pause, then an instant jump to 560,200.
				hand.addAction(Actions.forever(Actions.sequence(Actions
				.moveTo(550, 200, 0.5f), Actions.delay(1.2f), Actions
				.moveTo(150, 50, 0.5f), Actions.delay(1), Actions
				.moveTo(560, 200))));
				break;
		}
	}

	/**
	 * Only hides the actors; the forever actions attached by startTutorial stay on them and keep
	 * running while hidden.
	 */
	public void endTutorial() {
		lb_pull.setVisible(false);
		lb_press1.setVisible(false);
		hand.setVisible(false);
	}

}
