package vn.melvetro.game.objects;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Base of the game's objects: a position in pixels and whether the object is still alive.
 */
public abstract class Entity {
	protected EntityListener listener;
	protected float x, y;
	/**
	 * New entities start alive; only setAlive changes that.
	 */
	private boolean alive = true;

	public Entity(EntityListener listener) {
		this.listener = listener;
	}

	public void update(float delta) {
	}

	public void draw(Batch batch) {
	}

	public void destroy() {
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * Sets both coordinates at once, in pixels.
	 */
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
