/*
 * End-to-end steps of one duel in the real game, started once for the class. The steps share one
 * GameScreen and run in name order, each starting from the state the previous one left. They cover
 * the chosen characters, the trajectory preview against real physics steps, and hits from bullets
 * thrown past each character. Then come a long-press throw the camera follows, the enemy's throw
 * back, the return of the player's turn, and going back to the level select. Game state is read
 * and changed only on the render thread, through call and run, and waits poll until a timeout.
 */
package vn.melvetro.game.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.melvetro.game.GameHarness.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.globals.Global;
import vn.melvetro.game.managers.PhysicsManager;
import vn.melvetro.game.managers.inputs.GestureInput;
import vn.melvetro.game.objects.Bullet;
import vn.melvetro.game.objects.CharacterObject;
import vn.melvetro.game.objects.EntityListener;
import vn.melvetro.game.screens.GameScreen.StateCamera;

/** One duel on the second level (30 blood each, so no single hit ends it), step by step. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameScreenTest {

	private static GameScreen screen;

	@BeforeClass
	public static void startDuel() throws Exception {
		start();
		// Level index 1 is the second level, and sex 1 is the boy.
		screen = openLevel(1, 1);
	}

	@Test
	public void a_choosingTheBoyGivesTheEnemyTheGirl() {
		assertEquals(1, screen.getEntiesManager().getPlayer().getSex());
		assertEquals(0, screen.getEntiesManager().getEnemy().getSex());
	}

	@Test
	public void b_trajectoryPreviewFollowsTheFlight() throws Exception {
		float[] positions = call(() -> {
			PhysicsManager physics = screen.getPhysicsManager();
			// Built on the render thread because it creates a Box2D body in the game's world.
			Bullet bullet = new Bullet(170, 300, (EntityListener) field(screen, "entityListener"));
			bullet.setLinearVelocity(4, 3);
			// (1.7, 3) is the bullet's start (170, 300) in Box2D units, and its velocity is the
			// same (4, 3) that was just set; the point after 20 steps is scaled back to pixels.
			Vector2 expected = physics.getTrajectoryPoint(new Vector2(1.7f, 3f), new Vector2(4, 3), 20).scl(Global.BOX_TO_WORLD);
			// Twenty steps, matching the step count given to getTrajectoryPoint.
			for (int i = 0; i < 20; i++)
				physics.doPhysicsStep(0);
			bullet.update(0);
			// Destroyed before returning, so it does not stay in the world during later steps.
			bullet.destroy();
			return new float[] { expected.x, expected.y, bullet.getX(), bullet.getY() };
		});
		// The preview must land within half a pixel of the simulated flight.
		assertEquals(positions[0], positions[2], 0.5f);
		assertEquals(positions[1], positions[3], 0.5f);
	}

	@Test
	public void c_bulletLeavingTheEnemyTakesBlood() throws Exception {
		final CharacterObject enemy = screen.getEntiesManager().getEnemy();
		// Thrown from x 1150 moving right, the bullet passes through the enemy, and the hit counts
		// only when that contact ends.
		throwAt(screen, 1150, 6);
		waitUntil(() -> enemy.getBlood() == enemy.getBloodInit() - Global.BLOOD_THROW, 3);
	}

	@Test
	public void d_bulletLeavingThePlayerTakesBlood() throws Exception {
		final CharacterObject player = screen.getEntiesManager().getPlayer();
		throwAt(screen, 300, -6);
		waitUntil(() -> player.getBlood() == player.getBloodInit() - Global.BLOOD_THROW, 3);
		// Being hit does not take the turn from the player.
		assertEquals(StateCamera.Player, screen.getStateCamera());
		// Box2D may report the object as either fixture; the player touching the enemy is no hit.
		int[] seen = call(() -> {
			Bullet bullet = new Bullet(300, 160, (EntityListener) field(screen, "entityListener"));
			World world = screen.getPhysicsManager().getWorld();
			ContactListener handler = field(world, "contactListener");
			// Bullet as fixture A and player as B, called directly with no real collision, so it
			// counts as one more hit.
			handler.endContact(contact(world, bullet, player));
			int hit = player.getBlood();
			// Player against enemy must change nothing.
			handler.endContact(contact(world, player, screen.getEntiesManager().getEnemy()));
			bullet.destroy();
			int[] blood = { hit, player.getBlood() };
			// The extra hit is given back, so the duel goes on as before.
			player.subBlood(-Global.BLOOD_THROW);
			return blood;
		});
		// The real hit and the extra one: two throws' worth taken, and unchanged by the
		// player-enemy contact.
		int hit = player.getBloodInit() - 2 * Global.BLOOD_THROW;
		assertArrayEquals(new int[] { hit, hit }, seen);
	}

	/** A contact between the first fixtures of two entities, with a's as fixture A. */
	private static Contact contact(World world, Object a, Object b) throws Exception {
		final Fixture fixtureA = ((Body) field(a, "body")).getFixtureList().first();
		final Fixture fixtureB = ((Body) field(b, "body")).getFixtureList().first();
		// Subclass whose fixture getters return the chosen fixtures, so the contact listener can
		// be driven without a collision.
		return new Contact(world, 0) {
			@Override
			public Fixture getFixtureA() {
				return fixtureA;
			}

			@Override
			public Fixture getFixtureB() {
				return fixtureB;
			}
		};
	}

	@Test
	public void e_longPressThenReleaseThrowsAndTheCameraFollows() throws Exception {
		final GestureInput gesture = field(screen, "gesturelistener");
		// A touch at (500, 380) of the 800x480 space shows one press effect at once.
		touchDown(500, 380);
		assertEquals(1, ((Array<?>) field(screen.getParticlePools(), "effects")).size);
		// Holding the touch turns into a long press: the gesture starts a bullet and the player
		// takes out the gun.
		waitUntil(() -> gesture.isCreateBullet(), 3);
		assertEquals(CharacterObject.State.GUN, screen.getEntiesManager().getPlayer().getState());
		// Four drags of 50 left and 20 down, ending 200 left and 80 down at (300, 300).
		for (int i = 1; i <= 4; i++)
			drag(500 - 50 * i, 380 - 20 * i);
		// The trajectory preview holds 30 points.
		assertEquals(30, ((Array<?>) field(screen.getPhysicsManager(), "points")).size);
		float[] thrown = call(() -> {
			// touchUp takes window pixels, y down: (300, 180) is the last drag point (300, 300)
			// while the window is 800x480.
			Gdx.input.getInputProcessor().touchUp(300, 180, 0, 0);
			// The release throws, and the camera now looks at the new bullet.
			Bullet bullet = (Bullet) screen.getLookAt();
			Vector2 velocity = ((Body) field(bullet, "body")).getLinearVelocity();
			return new float[] { bullet.getX(), bullet.getY(), velocity.x, velocity.y };
		});
		// A drag of 200 left and 80 down adds 4 and 1.6 to the starting (1, 0.5).
		assertEquals(5, gesture.getvX(), 1e-4f);
		assertEquals(2.1f, gesture.getvY(), 1e-4f);
		assertArrayEquals(new float[] { Global.POS_BULLET_START_X, Global.POS_BULLET_START_Y,
				gesture.getvX(), gesture.getvY() }, thrown, 1e-4f);
		assertEquals(StateCamera.BulletPlayer, screen.getStateCamera());
		// Once the bullet has passed x 480 the camera must be centred within 30 of it.
		waitUntil(() -> screen.getLookAt() != null && screen.getLookAt().getX() > 480, 3);
		assertTrue(call(() -> Math.abs(screen.getCamera().position.x - screen.getLookAt().getX()) < 30));
	}

	@Test
	public void f_afterTheBulletDiesTheEnemyThrowsBack() throws Exception {
		// When the bullet dies the camera moves to the enemy, which then throws.
		waitUntil(() -> screen.getStateCamera() == StateCamera.MoveToEnemy, 5);
		waitUntil(() -> screen.getStateCamera() == StateCamera.BulletEnemy, 5);
		assertTrue(screen.getLookAt() instanceof Bullet);
		// The camera sits at 1100, the same right limit that the pan test clamps to.
		assertEquals(1100, screen.getCamera().position.x, 1f);
	}

	@Test
	public void g_thenTheTurnReturnsToThePlayer() throws Exception {
		// After the enemy's bullet is gone the turn, and the camera, return to the player.
		waitUntil(() -> screen.getStateCamera() == StateCamera.Player, 10);
	}

	@Test
	public void h_backReturnsToTheLevelSelect() throws Exception {
		// Backspace sent through the screen's input asks to go back.
		run(() -> Gdx.input.getInputProcessor().keyUp(Keys.BACKSPACE));
		waitForScreen(MenuScreen.class);
		// Leaving the Game state unloads its assets, the character pack among them.
		assertFalse(ResourceManager.getInstance().assetManager.isLoaded("nhanvat/nhanvat.pack"));
	}
}
