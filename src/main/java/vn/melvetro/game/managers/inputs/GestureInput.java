/*
 * Turns libGDX gesture callbacks into two modes: camera panning with fling momentum, and bullet
 * aiming. A long press switches to aiming, and the next touch down switches back. While aiming,
 * pan drags change the aim velocity and report it to the listener instead of moving the camera.
 * The owner must call update each frame for fling momentum to move the camera, and boundCamera
 * clamps every camera move.
 */
package vn.melvetro.game.managers.inputs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

import vn.melvetro.game.globals.Global;

public class GestureInput implements GestureDetector.GestureListener {

	/**
	 * Set by a long press and cleared by the next touch down; it decides whether pan aims or moves
	 * the camera, and whether fling is ignored.
	 */
	private boolean isCreateBullet = false;
	
	private float vX = 1;
	private float vY = 0.5f;

	OrthographicCamera camera;

	boolean flinging = false;
	float velX, velY;
	private InputGameListener listener;
	private float startX;

	private float endX;
	private float startY;

	private float endY;

	public GestureInput(OrthographicCamera camera, InputGameListener listener) {
		this.camera = camera;
		this.listener = listener;
		
		this.startX = 400f;
		this.endX = 1100f;
		this.startY = 240f;
		this.endY = 360f;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		flinging = false;
		isCreateBullet = false;
		// Maps screen pixels into the Global.WIDTH by Global.HEIGHT space and flips y, because
		// touch y grows downward; a touch on the top edge gives y equal to Global.HEIGHT.
		x = Global.WIDTH * x / Gdx.graphics.getWidth();
		y = (Gdx.graphics.getHeight()-y)*Global.HEIGHT/Gdx.graphics.getHeight();
		listener.setParticle(x, y);
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		isCreateBullet = true;
		
		// Each long press restarts aiming from (1, 0.5), so drags from an earlier aim do not carry
		// over.
		vX = 1;
		vY = 0.5f;
		listener.beginDragCreateBullet(vX, vY);
		
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		if(!isCreateBullet){
			flinging = true;
			velX = camera.zoom * velocityX * 0.5f;
			velY = camera.zoom * velocityY * 0.5f;
		}

		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		if(!isCreateBullet){
			// The camera moves against the drag in x and with it in y because screen y points
			// down; scaling by zoom makes a drag cover more world when zoomed out.
			camera.position.add(-deltaX * camera.zoom, deltaY * camera.zoom, 0);
			boundCamera();			
		}else{
			// Each dragged pixel shifts the aim by 0.02; dragging 10 pixels left from (1, 0.5)
			// gives vX 1.2.
			vX -= 2 * deltaX * 0.01f;
			vY += 2 * deltaY * 0.01f;
			listener.setVelocityBullet(vX, vY);
		}
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		listener.onZoom();
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	public void update(float delta) {
		if (flinging) {
			// Decay is 0.9 per call, not per second, so the fade follows the frame rate;
			// components under 0.02 snap to zero.
			velX *= 0.9f;
			velY *= 0.9f;
			camera.position.add(-velX * delta, velY * delta, 0);
			boundCamera();
			if (Math.abs(velX) < 0.02f)
				velX = 0;
			if (Math.abs(velY) < 0.02f)
				velY = 0;
		}
	}

	private void boundCamera() {
		if (camera.position.x < startX) {
			camera.position.x = startX;
		} else if (camera.position.x > endX) {
			camera.position.x = endX;
		}

		if (camera.position.y < startY) {
			camera.position.y = startY;
		} else if (camera.position.y > endY) {
			camera.position.y = endY;
		}
	}

	public boolean isCreateBullet() {
		return isCreateBullet;
	}

	public float getvX() {
		return vX;
	}

	public float getvY() {
		return vY;
	}

}
