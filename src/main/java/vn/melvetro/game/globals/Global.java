/*
 * Game-wide tuning constants: screen and background size in pixels, pixel/Box2D scale, bullet
 * spawn point, health values, turn length and the fixed physics step.
 */
package vn.melvetro.game.globals;

public class Global {

	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	/**
	 * WORLD_TO_BOX and BOX_TO_WORLD are reciprocals, so 100 pixels map to 1 Box2D unit; change
	 * them together.
	 */
	public static final float WORLD_TO_BOX = 0.01f;
	public static final float BOX_TO_WORLD = 100f;
	
	public static final int WIDTH_BACKGROUND = 1500;
	public static final int HEIGHT_BACKGROUND = 600;
	
	public static final int POS_BULLET_START_Y = 230;
	public static final int POS_BULLET_START_X = 170;
	
	public static final int INIT_BLOOD = 10;
	public static final int BLOOD_THROW = 10;
	public static final int RADIUS_BULLET = 25;
	
	public static final int TIME_TURN = 21;
	
	public static boolean showLog = true;
	
	public static final int   VELOCITY_ITERATIONS = 6;
	public static final int   POSITION_ITERATIONS = 2;
	public static final float TIME_STEP           = 1/45f;
}
