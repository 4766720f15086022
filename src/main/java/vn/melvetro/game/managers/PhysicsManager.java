package vn.melvetro.game.managers;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.globals.Global;

public class PhysicsManager {
	/** Thế giới box2d **/
	private World world;
	private Box2DDebugRenderer debugRenderer =
	new Box2DDebugRenderer();
	private Matrix4 debugMatrix;
	private OrthographicCamera camera;
	public float accumulator = 0;
	private Array<Vector2> points = new Array<Vector2>();
	// vị trí bắt đầu của quỹ đạo
	private Vector2 startingPosition = new Vector2(145 * Global.WORLD_TO_BOX,
	Global.POS_BULLET_START_Y * Global.WORLD_TO_BOX);
	// vận tốc tại thời điểm bắt đầu
	private Vector2 startingVelocity = new Vector2(5f, 5f);

	/** Khởi tạo world box2d **/
	public PhysicsManager(OrthographicCamera camera,
	ContactListener listener) {
		this.camera = camera;
		// Khởi tạo thế giới, tham số gồm lực hấp dẫn và đối tượng ngủ hay ko?
		world = new World(new Vector2(0, -10f), true);
		world.setContactListener(listener);

		// Ma Trận để vẽ debugRenderer
		debugMatrix = new Matrix4(camera.combined);
		debugMatrix.scale(Global.BOX_TO_WORLD, Global.BOX_TO_WORLD, 1f);
	}

	// Thời gian lặp đối tượng 
	public void doPhysicsStep(float deltaTime) {
		// Uses the fixed TIME_STEP and ignores deltaTime, so simulation speed follows the frame
		// rate.
		world.step(Global.TIME_STEP, Global.VELOCITY_ITERATIONS,
		Global.POSITION_ITERATIONS);
	}

	public void render() {
		// Rebuilt each frame from the camera so debug shapes follow camera moves, then scaled from
		// metres to pixels.
		debugMatrix.set(camera.combined);
		debugMatrix.scale(Global.BOX_TO_WORLD, Global.BOX_TO_WORLD, 1f);
		// Vẽ Debug Box2D
		debugRenderer.render(world, debugMatrix);
	}

	public void renderTrajectory(Batch batch) {
		for (int i = 0; i < points.size; i++) {
			Vector2 point = points.get(i);
			// points.get(i) lấy vị trí các điểm để vẽ ảnh vào
			float scale = 31 - (i * 0.5f);
			batch.draw(ResourceManager.getInstance().dot_rg,
			point.x, point.y, scale, scale);
		}
	}

	public World getWorld() {
		return world;
	}

	public void dispose() {
		world.dispose();
		debugRenderer.dispose();
	}

	// Vận tốc sẽ được thay đổi theo bước set này để tính lại các điểm
	public void setStartingVelocity(float vx, float vy) {
		startingVelocity.set(vx, vy);
	}

	/**
	 * Builds 30 preview points from the current start position and velocity, converted to pixels
	 * by scaling by BOX_TO_WORLD.
	 */
	public void setCreatePoint() {
		clearPoints();
		for (int i = 0; i < 30; i++) {
			// Tính vị trí của điều từng điểm setp1, setp2, setp3,...
			Vector2 trajectoryPosition = getTrajectoryPoint(
			startingPosition, startingVelocity, i);
			trajectoryPosition.scl(Global.BOX_TO_WORLD);
			points.add(trajectoryPosition);
		}
	}

	// Xóa toàn bộ ảnh điểm
	public void clearPoints() {
		points.clear();
	}

	// Tính vị trí của từng điểm theo vận tốc và gia tốc
	public Vector2 getTrajectoryPoint(Vector2 startingPosition,
	Vector2 startingVelocity, float n) {

		// The world's own step, so the preview lines up with the real flight.
		float t = Global.TIME_STEP;
		float velX = startingVelocity.x * t;
		float velY = startingVelocity.y * t;

		float accelX = world.getGravity().x * t * t;
		float accelY = world.getGravity().y * t * t;

		// position la vi tri theo box2d
		float posX = startingPosition.x + n * velX + 0.5f * (n * n + n)
		* accelX;
		float posY = startingPosition.y + n * velY + 0.5f * (n * n + n)
		* accelY;

		return new Vector2(posX, posY);
	}

}
