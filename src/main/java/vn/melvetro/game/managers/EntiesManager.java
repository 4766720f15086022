/*
 * Owns the list of live entities and creates the player, the enemy and bullets, passing the shared
 * EntityListener to each. Creating a bullet also points the listener's camera at it, with a state
 * recording who fired. The update method advances every entity. When it finds a dead bullet, it
 * moves the camera state on to the other side before the entity is destroyed and dropped.
 */
package vn.melvetro.game.managers;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

import vn.melvetro.game.globals.Global;
import vn.melvetro.game.objects.Bullet;
import vn.melvetro.game.objects.Enemy;
import vn.melvetro.game.objects.Entity;
import vn.melvetro.game.objects.EntityListener;
import vn.melvetro.game.objects.Player;
import vn.melvetro.game.screens.GameScreen.StateCamera;

public class EntiesManager {

	EntityListener listener;
	private Array<Entity> enties;
	private Player player;
	private Enemy enemy;

	public EntiesManager(EntityListener listener) {
		this.listener = listener;
		enties = new Array<Entity>();
	}

	public void add(Entity entity) {
		enties.add(entity);
	}

	public void createPlayer(int x, int y, int session) {
		player = new Player(x, y, listener);
		player.setSex(session);
		player.initSpriter();
		enties.add(player);
	}

	public Bullet createBulletPlayer(float vX, float vY) {
		Bullet bullet = new Bullet(Global.POS_BULLET_START_X,
		Global.POS_BULLET_START_Y, listener);
		enties.add(bullet);
		bullet.setLinearVelocity(vX, vY);
		listener.setLookAt(bullet);
		listener.setStateCamera(StateCamera.BulletPlayer);
		return bullet;
	}

	/**
	 * Requires createEnemy to have run first, since it reads the enemy's x; with the enemy at 1300
	 * the bullet starts at x 1230.
	 */
	public Bullet createBulletEnemy(float vX, float vY) {
		Bullet bullet = new Bullet((int)enemy.getX() - 70,
		Global.POS_BULLET_START_Y, listener);
		enties.add(bullet);
		bullet.setLinearVelocity(vX, vY);
		listener.setLookAt(bullet);
		listener.setStateCamera(StateCamera.BulletEnemy);
		return bullet;
	}

	public Enemy createEnemy(int session) {
		// 1500 - 200 places the enemy 200 pixels from the right edge of the background.
		int x = Global.WIDTH_BACKGROUND - 200;
		int y = 160;
		enemy = new Enemy(x, y, listener);
		enemy.setSex(session);
		enemy.initSpriter();
		enties.add(enemy);
		return enemy;
	}

	public void remove(Entity entity) {
		entity.destroy();
		enties.removeValue(entity, true);
		// The look-at target is cleared on any removal, not only for bullets.
		listener.setLookAt(null);
	}

	public void update(float delta) {
		for (int i = 0; i < enties.size; i++) {
			Entity entity = enties.get(i);
				entity.update(delta);
				if (!entity.isAlive()) {
					if (entity instanceof Bullet) {
						if (listener.getStateCamera() == StateCamera.BulletPlayer) {
							listener.setStateCamera(StateCamera.MoveToEnemy);
						} else
							if (listener.getStateCamera()
							== StateCamera.BulletEnemy) {
							listener.setStateCamera(StateCamera.MoveToPlayer);
						}
					}
					remove(entity);
				}
		}
	}

	public void render(Batch batch) {
		for (int i = 0; i < enties.size; i++) {
			enties.get(i).draw(batch);
		}
	}

	// Find Entity
	public Player getPlayer() {
		return player;
	}

	public Enemy getEnemy() {
		return enemy;
	}
}
