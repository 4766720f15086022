/*
 * Base for entities with a Box2D body. The constructor builds the body through createBody, and
 * destroy removes it from the listener's world.
 */
package vn.melvetro.game.objects;

import com.badlogic.gdx.physics.box2d.Body;

public abstract class BodyEntity extends Entity {
	protected Body body;

	public BodyEntity(int x, int y, EntityListener listener) {
		super(listener);
		// This runs from the superclass constructor before subclass field initializers, so
		// createBody may only use listener and its arguments.
		body = createBody(x, y);
		this.x = x;
		this.y = y;
	}

	@Override
	public void destroy() {
		listener.getWorld().destroyBody(body);
	}

	protected abstract Body createBody(int x, int y);
}
