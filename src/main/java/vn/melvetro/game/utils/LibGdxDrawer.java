package vn.melvetro.game.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brashmonkey.spriter.Drawer;
import com.brashmonkey.spriter.Loader;
import com.brashmonkey.spriter.Timeline;

/**
 * Draws Spriter objects with a libGDX batch, and the debug shapes with a shape renderer.
 */
public class LibGdxDrawer extends Drawer<Sprite> {

	private Batch batch;
	private ShapeRenderer renderer;

	public LibGdxDrawer(Loader<Sprite> loader, Batch batch, ShapeRenderer renderer) {
		super(loader);
		this.batch = batch;
		this.renderer = renderer;
	}

	/**
	 * The colour applies to the debug shapes only; sprites get their own in draw.
	 */
	@Override
	public void setColor(float r, float g, float b, float a) {
		renderer.setColor(r, g, b, a);
	}

	@Override
	public void line(float x1, float y1, float x2, float y2) {
		renderer.line(x1, y1, x2, y2);
	}

	@Override
	public void rectangle(float x, float y, float width, float height) {
		renderer.rect(x, y, width, height);
	}

	@Override
	public void circle(float x, float y, float radius) {
		renderer.circle(x, y, radius);
	}

	@Override
	public void draw(Timeline.Key.Object object) {
		Sprite sprite = loader.get(object.ref);
		// The pivot is a fraction of the sprite's size, and the object's position is where the
		// pivot goes.
		float pivotX = sprite.getWidth() * object.pivot.x;
		float pivotY = sprite.getHeight() * object.pivot.y;
		sprite.setPosition(object.position.x - pivotX, object.position.y - pivotY);
		// The origin is put on the pivot, so rotation and scale turn around it. A 64x32 sprite
		// with pivot (0.5, 0.5) at (100, 50) is drawn from (68, 34).
		sprite.setOrigin(pivotX, pivotY);
		sprite.setRotation(object.angle);
		sprite.setScale(object.scale.x, object.scale.y);
		// Only the object's alpha is used; the tint stays white.
		sprite.setColor(1, 1, 1, object.alpha);
		sprite.draw(batch);
	}
}
