/*
 * A thrown object as a dynamic Box2D body. It gets a random sprite from the character atlas,
 * mirrors its physics position into pixel coordinates on update, and draws the sprite centred
 * there. It marks itself dead once it leaves the play area, and its owner drives it with a force
 * or a velocity.
 */
package vn.melvetro.game.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.globals.Global;

public class Bullet extends BodyEntity {

	private Sprite sp_bullet = null;

	public Bullet(int x, int y, EntityListener listener) {
		super(x, y, listener);
		// random(0, 4) includes both ends, so each of the five named regions can be chosen.
		switch (MathUtils.random(0, 4)) {
		case 0:
			sp_bullet = new Sprite(ResourceManager.getInstance().character_atlas
					.findRegion("do nem/cho"));
			break;
		case 1:
			sp_bullet = new Sprite(ResourceManager.getInstance().character_atlas
					.findRegion("do nem/cho-1"));
			break;
		case 2:
			sp_bullet = new Sprite(ResourceManager.getInstance().character_atlas
					.findRegion("do nem/giay"));
			break;
		case 3:
			sp_bullet = new Sprite(ResourceManager.getInstance().character_atlas
					.findRegion("do nem/meo"));
			break;
		case 4:
			sp_bullet = new Sprite(ResourceManager.getInstance().character_atlas
					.findRegion("do nem/meoq"));
			break;
		default:
			sp_bullet = new Sprite(ResourceManager.getInstance().character_atlas
					.findRegion("do nem/cho-1"));
			break;
		}
		// A centred origin lets any later rotation or scaling pivot around the middle of the
		// sprite.
		sp_bullet.setOriginCenter();
	}

	@Override
	protected Body createBody(int x, int y) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(x * Global.WORLD_TO_BOX, y
				* Global.WORLD_TO_BOX);

		Body body = listener.getWorld().createBody(bodyDef);

		PolygonShape box = new PolygonShape();
		// These half extents are in Box2D units, not pixels, so the square is 0.25 units wide
		// whatever Global.WORLD_TO_BOX is.
		box.setAsBox(0.125f, 0.125f);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = box;
		fixtureDef.density = 1f;
		fixtureDef.friction = 0.5f;
		// Restitution 0.5 makes the bullet bounce back with half its speed on impact.
		fixtureDef.restitution = 0.5f;

		body.createFixture(fixtureDef);

		box.dispose();
		
		body.setUserData(this);
		return body;
	}

	@Override
	public void update(float delta) {
		// Converting back with BOX_TO_WORLD keeps x and y in the same pixel space that the draw
		// code uses.
		x = body.getPosition().x * Global.BOX_TO_WORLD;
		y = body.getPosition().y * Global.BOX_TO_WORLD;
	}

	@Override
	public void draw(Batch batch) {
		sp_bullet.setPosition(x - sp_bullet.getWidth()/2,
				y - sp_bullet.getHeight()/2);
		sp_bullet.draw(batch);
		// The bound test uses Box2D units: the bullet dies once its centre goes below 0 or past 15
		// to the right, and this check runs only when it is drawn.
		if (body.getPosition().y < 0 || body.getPosition().x > 15) {
			setAlive(false);
		}
	}

	public void applyForceToCenter(float forceX, float forceY) {
		// Passing true wakes a sleeping body so that the force takes effect.
		body.applyForceToCenter(forceX, forceY, true);
	}

	public void setLinearVelocity(float vX, float vY) {
		body.setLinearVelocity(vX, vY);
	}
}
