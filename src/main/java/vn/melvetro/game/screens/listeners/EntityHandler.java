/*
 * Lets the game's entities reach the services of their GameScreen. The batch, the Box2D world, the
 * camera target and state, and the level all come from the screen, and health changes go to its
 * HUD. The type argument of each health call decides whether that change ends the level, and which
 * way.
 */
package vn.melvetro.game.screens.listeners;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.objects.Entity;
import vn.melvetro.game.objects.EntityListener;
import vn.melvetro.game.screens.GameScreen;
import vn.melvetro.game.screens.GameScreen.StateCamera;
import vn.melvetro.game.utils.MathSky;

/**
 * Gives the game's entities the services of their GameScreen.
 */
public class EntityHandler implements EntityListener {

	private GameScreen screen;

	public EntityHandler(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public Batch getBatch() {
		return screen.getBatch();
	}

	@Override
	public World getWorld() {
		return screen.getPhysicsManager().getWorld();
	}

	@Override
	public void setLookAt(Entity entity) {
		screen.setLookAt(entity);
	}

	@Override
	public void createBulletEnemy() {
		// The enemy's throw depends only on the chosen level, through MathSky.
		Vector2 velocity = MathSky.getVelocityBulletEnemy(getLevel());
		screen.getEntiesManager().createBulletEnemy(velocity.x, velocity.y);
		// The sound preference is read on every shot, so a change made in the settings applies at
		// once.
		if (screen.getGame().getPref().isSound())
			ResourceManager.getInstance().playBullet();
	}

	@Override
	public void setStateCamera(StateCamera stateCamera) {
		screen.setStateCamera(stateCamera);
	}

	@Override
	public StateCamera getStateCamera() {
		return screen.getStateCamera();
	}

	@Override
	public int getLevel() {
		return screen.getGame().getLevel();
	}

	@Override
	public void setPercentPlayer(float percent, int type) {
		// percent scales the bar's full width in UIGame: 1 is full, and with a bar 200 wide, 0.5
		// leaves 100.
		screen.getUiGame().setPercentPlayer(percent);
		// Type 0: the player has no blood left, so the level is lost.
		if (type == 0)
			screen.showDialogEndLevel(false);
	}

	@Override
	public void setPercentEnemy(float percent, int type) {
		screen.getUiGame().setPercentEnemy(percent);
		// Type 1: the enemy has no blood left, so the level is won.
		if (type == 1)
			screen.showDialogEndLevel(true);
	}
}
