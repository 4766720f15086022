/*
 * Applies game effects when two Box2D fixtures stop touching, acting only if each fixture's
 * category bits overlap the other's mask. A bullet leaving the background is counted, and the
 * bullet is marked dead on the second such separation. A bullet separating from an enemy or player
 * puts that character into the injured state, takes BLOOD_THROW off its blood and, when sound is
 * on in the game's preferences, plays a cry chosen by sex. Each pair is checked in both fixture
 * orders because Box2D does not fix which fixture is A.
 */
package vn.melvetro.game.managers;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.globals.Global;
import vn.melvetro.game.objects.Background;
import vn.melvetro.game.objects.Bullet;
import vn.melvetro.game.objects.CharacterObject.State;
import vn.melvetro.game.objects.Enemy;
import vn.melvetro.game.objects.Player;
import vn.melvetro.game.screens.GameScreen;

public class ContactHandler implements ContactListener {

	private GameScreen screen;
	
	public ContactHandler(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void beginContact(Contact contact) {}

	/**
	 * Shared across every bullet and both fixture orders: the first background separation sets it
	 * to 1 and nothing happens, the second makes it 2, kills the bullet and resets it to 0.
	 */
	int count = 0;

	@Override
	public void endContact(Contact contact) {
		Fixture f1 = contact.getFixtureA();
		Fixture f2 = contact.getFixtureB();
		
		short catA = f1.getFilterData().categoryBits;
        short  maskA =  f1.getFilterData().maskBits;
        
        short catB = f2.getFilterData().categoryBits;
        short  maskB =  f2.getFilterData().maskBits;
        
        // Example: category 0x0001 with mask 0x0002 against category 0x0002 with mask 0x0001
        // passes; if either AND is zero the pair is ignored.
        if((catA & maskB) != 0 && (catB & maskA) != 0){
        		// BULLET && BACKGROUND
				if (f1.getBody().getUserData() instanceof Bullet
				&& f2.getBody().getUserData() instanceof Background) {
	 				count++;
	 				if(count>1) {
					Bullet bullet = (Bullet) f1.getBody().getUserData();
					bullet.setAlive(false);
					count = 0;
	 				}
				}
			
				// BACKGROUND && BULLET
				if (f1.getBody().getUserData() instanceof Background
				&& f2.getBody().getUserData() instanceof Bullet) {
	 				count++;
	 				if(count>1) {
					Bullet bullet = (Bullet) f2.getBody().getUserData();
					bullet.setAlive(false);
					count = 0;
	 				}
				}
				
				// BULLET && ENEMY
				if (f1.getBody().getUserData() instanceof Bullet
					&& f2.getBody().getUserData() instanceof Enemy) {
					Enemy enemy = (Enemy) f2.getBody().getUserData();
					// Damage is applied on separation rather than in beginContact, which is empty,
					// so a hit counts when the bullet leaves the body.
					enemy.setState(State.INJURED);
					enemy.subBlood(Global.BLOOD_THROW);
					if (screen.getGame().getPref().isSound()) {
						// Sex 0 is the girl and plays her cry; any other value plays the male one.
						ResourceManager.getInstance().playCry(enemy.getSex() == 0);
					}
				}
				
				// ENEMY && BULLET
				if (f1.getBody().getUserData() instanceof Enemy
					&& f2.getBody().getUserData() instanceof Bullet) {
					Enemy enemy = (Enemy) f1.getBody().getUserData();
					enemy.setState(State.INJURED);
					enemy.subBlood(Global.BLOOD_THROW);
					if (screen.getGame().getPref().isSound()) {
						ResourceManager.getInstance().playCry(enemy.getSex() == 0);
					}
				}
				// BULLET && PLAYER
				if (f1.getBody().getUserData() instanceof Bullet
					&&	f2.getBody().getUserData() instanceof Player) {
					Player player = (Player) f2.getBody().getUserData();
					player.setState(State.INJURED);
					player.subBlood(Global.BLOOD_THROW);
					if (screen.getGame().getPref().isSound()) {
						ResourceManager.getInstance().playCry(player.getSex() == 0);
					}
				}
				// PLAYER && BULLET
				if (f1.getBody().getUserData() instanceof Player
					&&	f2.getBody().getUserData() instanceof Bullet) {
					Player player = (Player) f1.getBody().getUserData();
					player.setState(State.INJURED);
					player.subBlood(Global.BLOOD_THROW);
					if (screen.getGame().getPref().isSound()) {
						ResourceManager.getInstance().playCry(player.getSex() == 0);
					}
				}												
        }
		
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {}
}
