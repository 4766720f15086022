/*
 * A character made of a static Box2D box and a Spriter animation player, with health and a state
 * that selects the animation. Callers must call setSex and then initSpriter before any
 * setPosition, setState or draw, because those use the player that initSpriter creates. The sex
 * chosen there sets the animation prefix. update times the injured state back to idle, and the
 * Spriter callbacks freeze the throw animation on its last frame. Subclasses read blood against
 * bloodTmp to animate their health bars.
 */
package vn.melvetro.game.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brashmonkey.spriter.Animation;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.Mainline;

import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.globals.Global;
import vn.melvetro.game.utils.DataSpriter;
import vn.melvetro.game.utils.LibGdxDrawer;
import vn.melvetro.game.utils.LibGdxLoader;
import vn.melvetro.game.utils.MathSky;

public class CharacterObject extends BodyEntity implements com.brashmonkey.spriter.Player.PlayerListener {
	private LibGdxLoader loader;
	private LibGdxDrawer drawer;
	protected com.brashmonkey.spriter.Player player;

	/**
	 * Offsets from the body position to the Spriter origin; subclasses set them in setSex.
	 */
	protected float offsetXSpriter;
	protected float offsetYSpriter;

	protected State state = State.IDLE;
	private int sex = 0;
	/**
	 * When false, draw stops advancing the animation, so it holds its current frame.
	 */
	private boolean looping = true;

	protected int bloodInit = 20;
	protected int blood = bloodInit;
	/**
	 * Trails blood one point per subclass update to animate the health bar; the constructor aligns
	 * it with blood.
	 */
	protected int bloodTmp = blood;
	private float stateTimeInjured;

	public CharacterObject(int x, int y, EntityListener listener) {
		super(x, y, listener);
		// This replaces the default of 20 with a value derived from the listener's level, before
		// the Spriter player exists.
		bloodInit = MathSky.getBlood(listener.getLevel());
		blood = bloodInit;
		bloodTmp = blood;
	}

	public void initSpriter() {
		ResourceManager mgr = ResourceManager.getInstance();
		DataSpriter dataSpriter = mgr.character_scml;
		TextureAtlas atlas = mgr.character_atlas;

		Data data = dataSpriter.getData();
		loader = new LibGdxLoader(data, atlas);
		loader.load(dataSpriter.getScmlHandle().file());
		drawer = new LibGdxDrawer(loader, listener.getBatch(), null);
		// The player always uses the first entity in the Spriter data.
		player = new com.brashmonkey.spriter.Player(data.getEntity(0));
		player.addListener(this);

		setPosition(x, y);
		setState(State.IDLE);
	}

	@Override
	protected Body createBody(int x, int y) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(x * Global.WORLD_TO_BOX, y
				* Global.WORLD_TO_BOX);

		Body body = listener.getWorld().createBody(bodyDef);

		PolygonShape box = new PolygonShape();
		// Half extents of 35 by 80 pixels give a 70 by 160 pixel box.
		box.setAsBox(35 * Global.WORLD_TO_BOX, 80 * Global.WORLD_TO_BOX);

		body.createFixture(box, 0.0f);
		box.dispose();

		body.setUserData(this);
		return body;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (state == State.INJURED) {
			stateTimeInjured += delta;
			// The injured animation lasts just over 1.2 seconds of summed delta; at 60 updates per
			// second that is about 73 frames before going back to idle.
			if (stateTimeInjured > 1.2f) {
				setState(State.IDLE);
				stateTimeInjured = 0;
			}
		}
	}

	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		// While looping is false, draw still renders the held frame but does not advance it.
		if (looping)
			player.update();
		drawer.draw(player);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// The Spriter figure is drawn at the entity position plus the offsets set by setSex.
		player.setPosition(offsetXSpriter + x, offsetYSpriter + y);
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;

		String prefix = null;
		// Any sex other than 0 uses the "Nam" animation prefix.
		if (sex == 0)
			prefix = "Nu";
		else
			prefix = "Nam";

		String name = null;
		switch (state) {
		case IDLE:
			player.setAnimation(prefix + "DungYen");
			break;
		case GUN:
			player.setAnimation(prefix + "Nem");
			break;
		case INJURED:
			name = "BiNemTrung";
			// Each time INJURED is set, one of the two injured animations is picked with even
			// odds.
			if (!MathUtils.randomBoolean())
				name = "Khoc";
			player.setAnimation(prefix + name);
			break;
		case LOSE:
			player.setAnimation(prefix + "Thua");
			break;
		default:
			break;
		}
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getBlood() {
		return blood;
	}

	public enum State {
		IDLE, GUN, INJURED, LOSE,
	};

	@Override
	public void animationFinished(Animation animation) {
		if (state == State.GUN) {
			// Only a finished GUN animation stops looping, so the throw pose stays on screen until
			// another animation is set.
			looping = false;
		}
	}

	@Override
	public void animationChanged(Animation oldAnim, Animation newAnim) {
		// Any change of animation starts it playing again.
		looping = true;
	}

	@Override
	public void preProcess(com.brashmonkey.spriter.Player player) {

	}

	@Override
	public void postProcess(com.brashmonkey.spriter.Player player) {

	}

	@Override
	public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {

	}

	public void subBlood(int deltaBlood) {
		// Blood can go below zero; reaching zero or less switches to LOSE.
		blood -= deltaBlood;
		if (blood <= 0) {
			setState(State.LOSE);
		}
	}

	public int getBloodInit() {
		return bloodInit;
	}
}
