package vn.melvetro.game.managers.inputs;

/**
 * Callbacks from GestureInput; touch coordinates arrive already mapped to the 800x480 space.
 */
public interface InputGameListener {
	/**
	 * update the bullet velocity while dragging to aim
	 * 
	 * @param vX
	 * @param vY
	 */
	void setVelocityBullet(float vX, float vY);

	/**
	 * create particles when touch
	 * 
	 * @param x
	 * @param y
	 */
	void setParticle(float x, float y);

	/**
	 * get the appropriate speed when opening a dragCreateBullet state
	 * 
	 * @param vX
	 * @param vY
	 */
	void beginDragCreateBullet(float vX, float vY);

	/**
	 * when zoom
	 */
	void onZoom();
}
