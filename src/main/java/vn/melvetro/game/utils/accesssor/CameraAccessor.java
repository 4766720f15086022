/*
 * Lets the Universal Tween Engine read and write an orthographic camera's position and zoom.
 */
package vn.melvetro.game.utils.accesssor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class CameraAccessor implements TweenAccessor<OrthographicCamera> {
	public static final int POS_XY = 1, ZOOM = 2;

	@Override
	public int getValues(OrthographicCamera cam, int tweenType,
			float[] returnValues) {
		// The return value is the number of floats written: 2 for POS_XY, 1 for ZOOM, 0 for any
		// other type.
		int value = 1;
		switch (tweenType) {
		case POS_XY:
			value = 2;
			returnValues[0] = cam.position.x;
			returnValues[1] = cam.position.y;
			break;

		case ZOOM:
			value = 1;
			returnValues[0] = cam.zoom;
			break;
		default:
			value = 0;
		}
		return value;
	}

	@Override
	public void setValues(OrthographicCamera cam, int tweenType,
			float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			// Only x and y are tweened; z is kept as it was.
			cam.position.set(newValues[0], newValues[1], cam.position.z);
			break;
		case ZOOM:
			cam.zoom = newValues[0];
			break;
		}
	}

}
