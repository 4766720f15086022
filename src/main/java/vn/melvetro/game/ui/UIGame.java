package vn.melvetro.game.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.screens.GameScreen;
import vn.melvetro.game.screens.GameScreen.StateCamera;

/**
 * HUD of a level: both health bars, the player's turn timer and whose turn it is. Nothing in it
 * is touchable, so gestures reach the game.
 */
public class UIGame {

	private GameScreen screen;
	private Image bloodPlayer, bloodEnemy;
	private float widthBlood;
	private Label lb_time, lb_turn;
	private float timeTurn;
	private boolean countTimeTurn;

	public UIGame(GameScreen screen) {
		this.screen = screen;
		ResourceManager resources = ResourceManager.getInstance();
		Group group = new Group();
		group.setTouchable(Touchable.disabled);

		Image framePlayer = new Image(resources.blood1_rg);
		framePlayer.setPosition(20, 430);
		Image frameEnemy = new Image(resources.blood1_rg);
		// Mirrors the player's frame: its right edge is 20 from the right of the 800-wide space.
		frameEnemy.setPosition(780 - frameEnemy.getWidth(), 430);

		// Each fill sits centred in its frame and shrinks from the right.
		bloodPlayer = new Image(resources.blood2_rg);
		bloodPlayer.setPosition(framePlayer.getX() + (framePlayer.getWidth() - bloodPlayer.getWidth()) / 2,
				framePlayer.getY() + (framePlayer.getHeight() - bloodPlayer.getHeight()) / 2);
		bloodEnemy = new Image(resources.blood3_rg);
		bloodEnemy.setPosition(frameEnemy.getX() + (frameEnemy.getWidth() - bloodEnemy.getWidth()) / 2,
				frameEnemy.getY() + (frameEnemy.getHeight() - bloodEnemy.getHeight()) / 2);
		// The enemy's bar also uses the player's fill width as its full width.
		widthBlood = bloodPlayer.getWidth();

		lb_time = new Label("", resources.style_large);
		lb_time.setAlignment(Align.center);
		// The timer is centred on (400, 440), above the turn label at 395.
		lb_time.setPosition(400, 440, Align.center);

		lb_turn = new Label("", resources.style_small);
		lb_turn.setAlignment(Align.center);
		lb_turn.setPosition(400, 395, Align.center);

		group.addActor(framePlayer);
		group.addActor(frameEnemy);
		group.addActor(bloodPlayer);
		group.addActor(bloodEnemy);
		group.addActor(lb_time);
		group.addActor(lb_turn);
		screen.getStageHub().addActor(group);
	}

	/**
	 * Counts the player's turn down while counting; at 0 the turn passes to the enemy.
	 */
	public void update(float delta) {
		if (!countTimeTurn)
			return;
		timeTurn -= delta;
		// Counting stops before the state change, so the turn passes only once.
		if (timeTurn <= 0) {
			// MoveToEnemy also sets the shown time to 0.
			countTimeTurn = false;
			screen.setStateCamera(StateCamera.MoveToEnemy);
		} else {
			// Rounded up, so 2.3 s left shows 3 and 0 is never shown while counting.
			lb_time.setText(String.valueOf(MathUtils.ceil(timeTurn)));
		}
	}

	public void setTimeTurnPlayer(int seconds) {
		// Only sets the time; setCountTimeTurn starts the countdown.
		timeTurn = seconds;
		lb_time.setText(String.valueOf(seconds));
	}

	public void setCountTimeTurn(boolean countTimeTurn) {
		this.countTimeTurn = countTimeTurn;
	}

	public void showTurn(boolean player) {
		lb_turn.setText(player ? "Your turn" : "Enemy turn");
	}

	public void setPercentPlayer(float percent) {
		// The left edge stays put, so the bar shrinks from the right; with a 100 px fill, 0.5
		// gives 50 px.
		bloodPlayer.setWidth(widthBlood * percent);
	}

	public void setPercentEnemy(float percent) {
		bloodEnemy.setWidth(widthBlood * percent);
	}
}
