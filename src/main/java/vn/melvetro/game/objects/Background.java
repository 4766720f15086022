/*
 * Draws two background textures side by side and also creates a static Box2D strip, 1500 by 20
 * pixels, centred at world pixel (750, 50). Drawing always starts at the origin and does not
 * follow the body.
 */
package vn.melvetro.game.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.globals.Global;

public class Background extends BodyEntity {

	private TextureRegion bgA;
	private TextureRegion bgB;

	public Background(EntityListener listener) {
		super(750, 50, listener);
		bgA = ResourceManager.getInstance().bg_game_A;
		bgB = ResourceManager.getInstance().bg_game_B;
	}

	@Override
	public void draw(Batch batch) {
		batch.draw(bgA, 0, 0);
		// The second image starts where the first one ends, so together they span both region
		// widths.
		batch.draw(bgB, bgA.getRegionWidth(), 0);
	}

	@Override
	protected Body createBody(int x, int y) {
		BodyDef bodyDef = new BodyDef();
		// A BodyDef left at its default type is static, so this strip never moves.
		bodyDef.position.set(x * Global.WORLD_TO_BOX, y
				* Global.WORLD_TO_BOX);
		Body body = listener.getWorld().createBody(bodyDef);

		PolygonShape box = new PolygonShape();
		// Half extents of 750 by 10 pixels, giving 1500 by 20 pixels.
		box.setAsBox(750 * Global.WORLD_TO_BOX, 10 * Global.WORLD_TO_BOX);
		// Density 0 is enough for a static body, which has no mass.
		body.createFixture(box, 0.0f);
		box.dispose();
		
		body.setUserData(this);
		return body;
	}
}
