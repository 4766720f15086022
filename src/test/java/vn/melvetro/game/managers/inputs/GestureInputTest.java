/*
 * Unit tests of GestureInput on a bare camera, with a listener that records only the aimed
 * velocity. One test checks that panning and flinging move the camera and clamp it to its limits.
 * The other checks that after a long press a drag aims a throw and leaves the camera alone.
 */
package vn.melvetro.game.managers.inputs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class GestureInputTest {

	private final OrthographicCamera camera = new OrthographicCamera();
	/**
	 * The last velocity passed to setVelocityBullet, x then y.
	 */
	private final float[] aimed = new float[2];
	private final GestureInput gesture = new GestureInput(camera, new InputGameListener() {
		@Override
		public void setVelocityBullet(float vX, float vY) {
			aimed[0] = vX;
			aimed[1] = vY;
		}

		@Override
		public void setParticle(float x, float y) {
		}

		@Override
		public void beginDragCreateBullet(float vX, float vY) {
		}

		@Override
		public void onZoom() {
		}
	});

	@Test
	public void dragAndFlingKeepTheCameraInBounds() {
		camera.position.set(750, 300, 0);
		// The camera moves by minus deltaX and plus deltaY: 750 - 40 = 710 and 300 + (-20) = 280.
		gesture.pan(0, 0, 40, -20);
		assertEquals(710, camera.position.x, 1e-3f);
		assertEquals(280, camera.position.y, 1e-3f);
		// A huge pan stops at the limits, x 1100 and y 360.
		gesture.pan(0, 0, -5000, 5000);
		assertEquals(1100, camera.position.x, 1e-3f);
		assertEquals(360, camera.position.y, 1e-3f);

		// A strong fling carries the camera to the opposite limits, 400 and 240, within one update
		// of one second.
		gesture.fling(100000, -100000, 0);
		gesture.update(1);
		assertEquals(400, camera.position.x, 1e-3f);
		assertEquals(240, camera.position.y, 1e-3f);
	}

	@Test
	public void afterALongPressDraggingAimsInsteadOfPanning() {
		camera.position.set(750, 300, 0);
		gesture.longPress(0, 0);
		gesture.pan(0, 0, -100, 50);
		gesture.fling(1000, 1000, 0);
		gesture.update(1);
		// The camera has not moved despite the pan and the fling, and the drag (-100, 50) is
		// expected to aim (3, 1.5).
		assertEquals(750, camera.position.x, 1e-3f);
		assertEquals(300, camera.position.y, 1e-3f);
		assertEquals(3, aimed[0], 1e-4f);
		assertEquals(1.5f, aimed[1], 1e-4f);
	}
}
