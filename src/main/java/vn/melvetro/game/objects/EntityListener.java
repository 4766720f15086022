/*
 * Callbacks that entities use to reach the shared batch and physics world, camera state, the
 * current level, enemy bullet creation and the two health readouts.
 */
package vn.melvetro.game.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.World;

import vn.melvetro.game.screens.GameScreen;

public interface EntityListener {
	Batch getBatch();

	World getWorld();

	void setLookAt(Entity entity);

	void createBulletEnemy();

	void setStateCamera(GameScreen.StateCamera stateCamera);

	GameScreen.StateCamera getStateCamera();
	
	int getLevel();

	void setPercentPlayer(float percent, int type);

	void setPercentEnemy(float percent, int type);
}
