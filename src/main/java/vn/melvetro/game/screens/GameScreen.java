/*
 * Runs one match of a turn-based throwing game. show() wires stage, gesture and key input, then
 * shows a character dialog. Picking a character calls initGame, which creates the player and
 * enemy, pans the camera across the field and then hands the first turn to the player. Turns
 * advance through setStateCamera: each case records the phase and may start a camera tween whose
 * completion sets the next phase. The input handlers act only in the Player phase.
 * showDialogEndLevel turns the throw count into stars, saves progress and shows the end dialog.
 */
package vn.melvetro.game.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import vn.melvetro.game.MainGame;
import vn.melvetro.game.assets.ResourceManager;
import vn.melvetro.game.globals.Global;
import vn.melvetro.game.managers.ContactHandler;
import vn.melvetro.game.managers.EntiesManager;
import vn.melvetro.game.managers.PhysicsManager;
import vn.melvetro.game.managers.TutorialManger;
import vn.melvetro.game.managers.inputs.GestureInput;
import vn.melvetro.game.managers.inputs.InputGameListener;
import vn.melvetro.game.managers.inputs.ProcessInput;
import vn.melvetro.game.objects.Background;
import vn.melvetro.game.objects.CharacterObject;
import vn.melvetro.game.objects.Entity;
import vn.melvetro.game.screens.listeners.EntityHandler;
import vn.melvetro.game.ui.UIGame;
import vn.melvetro.game.ui.dialogs.DialogEndGame;
import vn.melvetro.game.ui.dialogs.DialogSelectCharacter;
import vn.melvetro.game.utils.MathSky;
import vn.melvetro.game.utils.ParticleEffectPools;
import vn.melvetro.game.utils.accesssor.CameraAccessor;

public class GameScreen extends DefaultScreen {
	/**
	 * Current turn phase, assigned only in setStateCamera so that its sounds, UI and camera tweens
	 * run. It starts as Ready, so no input can fire a bullet until the intro pan ends.
	 */
	private StateCamera stateCamera = StateCamera.Ready;
	public enum StateCamera{
		Ready, Player, MoveToPlayer, BulletPlayer, MoveToEnemy, Enemy, BulletEnemy
	}

	private SpriteBatch batch;
	private OrthographicCamera camera;
	private EntityHandler entityListener;
	private EntiesManager entiesManager;
	private PhysicsManager physicsManager;
	/**
	 * When non-null, render centres the camera on this entity every frame, overriding any running
	 * camera tween before the clamp is applied.
	 */
	private Entity lookAt;
	private GestureInput gesturelistener;
	private TweenManager tweenManager;
	private UIGame uiGame;
	private ParticleEffectPools particlePools;
	private TutorialManger tutorialManager;
	private DialogSelectCharacter dialogSelectCharacter;
	private DialogEndGame dialogEndGame;
	/**
	 * Counts player turns: setStateCamera increments it on each entry to Player and show() resets
	 * it. showDialogEndLevel compares it with the number of throws the enemy's blood needs.
	 */
	private int countThrow;
	private Window.WindowStyle windowStyle;
	
	public GameScreen(MainGame game) {
		super(game);
		batch = new SpriteBatch();

		camera = new OrthographicCamera();
		camera.setToOrtho(false, Global.WIDTH, Global.HEIGHT);
		// 750 is midway between the horizontal limits 400 and 1100 that render clamps the camera
		// to.
		camera.position.set(750, 240, 0);
		batch.setProjectionMatrix(camera.combined);

		// EntityHandler and ContactHandler both receive this screen, which they can reach through
		// the getters below.
		entityListener = new EntityHandler(this);
		entiesManager = new EntiesManager(entityListener);
		physicsManager = new PhysicsManager(camera, new ContactHandler(this));
		
		tweenManager = new TweenManager();
		particlePools = new ParticleEffectPools();
	}
	
	@Override
	public void show() {
		super.show();
		
		Background bgGame = new Background(entityListener);
		entiesManager.add(bgGame);
		countThrow = 0;
		//create listener
		gesturelistener = new GestureInput(camera, new InputGameListener() {
			
			@Override
			public void beginDragCreateBullet(float vX, float vY) {
				if(stateCamera == StateCamera.Player){
					entiesManager.getPlayer().setState(CharacterObject.State.GUN);
					physicsManager.setStartingVelocity(vX, vY);
					physicsManager.setCreatePoint();
					uiGame.setCountTimeTurn(false);
					particlePools.resetEffects();
					if(tutorialManager != null)
						tutorialManager.startTutorial(1);
				}
			}

			@Override
			public void setVelocityBullet(float vX, float vY) {
				if(stateCamera == StateCamera.Player){
					physicsManager.setStartingVelocity(vX, vY);
					physicsManager.setCreatePoint();
				}
			}
			
			@Override
			public void setParticle(float x, float y) {
				if(stateCamera == StateCamera.Player)
					particlePools.createHand(x, y);
			}

			@Override
			public void onZoom() {
				// Not gated by the turn phase: any zoom drops the aiming pose and clears the
				// preview points.
				entiesManager.getPlayer().setState(CharacterObject.State.IDLE);
				physicsManager.clearPoints();
			}
		});
		
		GestureDetector gesture = new GestureDetector(gesturelistener){
			@Override
			public boolean touchUp(float x, float y, int pointer, int button) {
				// The detector's own gesture handling runs first. Only afterwards is the release
				// turned into a shot, using the velocity the listener last computed.
				boolean handled = super.touchUp(x, y, pointer, button);
				
				if(stateCamera == StateCamera.Player){
					if(gesturelistener.isCreateBullet()){
						float vX = gesturelistener.getvX();
						float vY = gesturelistener.getvY();
						
						entiesManager.getPlayer().setState(CharacterObject.State.IDLE);
						// The final velocity and point are set once more before the bullet is
						// created. The preview points are cleared only after the shot exists.
						physicsManager.setStartingVelocity(vX, vY);
						physicsManager.setCreatePoint();
						
						entiesManager.createBulletPlayer(vX, vY);
						
						physicsManager.clearPoints();
						if(tutorialManager != null)
							tutorialManager.endTutorial();
						if(game.getPref().isSound())
							ResourceManager.getInstance().playBullet();
						
					}
					// Runs on every release in the Player phase, whether or not a shot was fired.
					particlePools.resetEffects();
				}
				return handled;
			}
		};
		
		ProcessInput processInput = new ProcessInput(){
			@Override
			public boolean keyUp(int keycode) {
				// The Android back key and backspace both ask to leave the screen, and every key
				// release is consumed.
				if((keycode == Keys.BACK ) || (keycode == Keys.BACKSPACE))
					setBack(true);
				return true;
			};
		};
		
		//create input
		InputMultiplexer input = new InputMultiplexer(stageHub, gesture, processInput);
		// The multiplexer offers each event to the stage, then the gesture detector, then the key
		// handler, and stops at the first that returns true. Dialogs and UI buttons therefore take
		// touches before those touches can become shots.
		Gdx.input.setInputProcessor(input);
		
		windowStyle = new Window.WindowStyle(ResourceManager.getInstance().font_large, Color.WHITE, null);
		// The match does not start here; only a selection in this dialog calls initGame.
		dialogSelectCharacter = new DialogSelectCharacter("", stageHub.getBatch(), windowStyle, game.getPref()) {
			
			@Override
			protected void clickedSelect(int sex) {
				initGame(sex);
			}
		};
		dialogSelectCharacter.show(stageHub);
		
		if(game.getPref().isMusic()){
			ResourceManager.getInstance().bg_music.play();
			ResourceManager.getInstance().bg_music.setLooping(true);
		}
		game.listener.hideBannerAd();
	}
	
	/**
	 * Order matters: uiGame must exist before the intro timeline sets the Player phase, because
	 * that case and the Enemy and MoveToEnemy cases call into it. The intro pans for 1 s to x
	 * 1100, pauses 1 s and pans 1 s back to 400, so the first turn begins about 3 s after
	 * selection. On level 0 the tutorial is then created and started at step 0.
	 */
	protected void initGame(int sex) {
		initObjects(sex);
		
		uiGame = new UIGame(this);
		
		dialogEndGame = new DialogEndGame("", stageHub.getBatch(), windowStyle, game.getPref()) {
			@Override
			protected void clicked() {
				dialogEndGame.hide();
				game.getScreenManager().setScreenState(ScreenManager.ScreenState.Menu);
			}
		};
		
		if(Global.showLog) System.out.println("==========start game=============");
		Timeline.createSequence().beginSequence()
				.push(Tween.to(camera, CameraAccessor.POS_XY, 1f).target(1100, 240))
				.pushPause(1f)
				.push(Tween.to(camera, CameraAccessor.POS_XY, 1f).target(400, 240))
				.end()
				.setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						setStateCamera(StateCamera.Player);
						//show tutorial
						if(game.getLevel() == 0){
							tutorialManager = new TutorialManger(stageHub);
							tutorialManager.startTutorial(0);
						}
					}
				})
				.start(tweenManager);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	private void initObjects(int sex) {
		entiesManager.createPlayer(100, 160, sex);
		
		// The enemy takes the other sex: 0 gives 1, and any other value gives 0.
		int sexEnemy = (sex == 0)? 1: 0;
		entiesManager.createEnemy(sexEnemy);
	}
	
	@Override
	public void render(float delta) {
		// Tweens advance first, so a camera tween's new position is clamped and applied in this
		// same frame.
		tweenManager.update(delta);
		
		if(lookAt != null){
			camera.position.x = lookAt.getX();
			camera.position.y = lookAt.getY();
		}
		
		// Keeps the view inside the field. For example, following an entity at x 1300, y 500
		// leaves the camera at 1100, 360.
		if(camera.position.x < 400)
			camera.position.x = 400;
		else if(camera.position.x > 1100)
			camera.position.x = 1100;
		
		if(camera.position.y < 240)
			camera.position.y = 240;
		else if(camera.position.y > 360)
			camera.position.y = 360;
		
		physicsManager.doPhysicsStep(delta);
		
		// The projection is refreshed after every camera move and before anything is drawn with
		// the batch.
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		//update object
		gesturelistener.update(delta);
		
		// uiGame stays null until a character is chosen.
		if(uiGame != null)
			uiGame.update(delta);
		
		entiesManager.update(delta);
		
		//render object
		batch.enableBlending();
		batch.begin();
		
		entiesManager.render(batch);
		//render line
		physicsManager.renderTrajectory(batch);
		//render particle
		particlePools.drawEffects(batch, delta);
		
		batch.end();
		super.render(delta);
	}

	
	public EntiesManager getEntiesManager() {
		return entiesManager;
	}
	
	public PhysicsManager getPhysicsManager() {
		return physicsManager;
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}

	public Entity getLookAt() {
		return lookAt;
	}

	public void setLookAt(Entity lookAt) {
		this.lookAt = lookAt;
	}

	public UIGame getUiGame() {
		return uiGame;
	}

	public TweenManager getTweenManager() {
		return tweenManager;
	}

	public StateCamera getStateCamera() {
		return stateCamera;
	}
	
	public ParticleEffectPools getParticlePools() {
		return particlePools;
	}

	public TutorialManger getTutorialManager() {
		return tutorialManager;
	}

	/**
	 * Records the phase, then runs its side effects. Player starts a new turn: the turn sound
	 * plays if enabled, and the countdown is reset to Global.TIME_TURN and started. It also shows
	 * the turn banner, sets gravity with a level-dependent x and a y of -10, and increments
	 * countThrow. MoveToPlayer pans to x 400 over 0.5 s and re-enters Player on completion. Ready,
	 * BulletPlayer and BulletEnemy only record the phase.
	 */
	public void setStateCamera(StateCamera stateCamera) {
		this.stateCamera = stateCamera;
		switch(this.stateCamera){
		case Player:
			if(game.getPref().isSound())
				ResourceManager.getInstance().playSoundTurn();
			uiGame.setTimeTurnPlayer(Global.TIME_TURN);
			uiGame.setCountTimeTurn(true);
			uiGame.showTurn(true);
			physicsManager.getWorld().setGravity(new Vector2(MathSky.getGravityX(game.getLevel()), -10));
			countThrow++;
			break;
		case MoveToPlayer:
			Timeline.createSequence().beginSequence()
					.push(Tween.to(camera, CameraAccessor.POS_XY, 0.5f).target(400, 240))
					.end()
					.setCallback(new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// The turn only passes back to the player once the pan has completed.
							if(type == TweenCallback.COMPLETE)
								setStateCamera(StateCamera.Player);
						}
					})
					.start(tweenManager);				
			break;
		case Enemy:
			uiGame.showTurn(false);
			
			break;
		case BulletPlayer:
			break;
		// The preview is cleared and the timer zeroed. A 0.5 s pause, a 0.5 s pan to x 1100 and
		// another 0.5 s pause follow. The Enemy phase and gun pose begin only if the enemy still
		// has blood above 0; otherwise the phase stays MoveToEnemy.
		case MoveToEnemy:
			physicsManager.clearPoints();
			uiGame.setTimeTurnPlayer(0);
			Timeline.createSequence().beginSequence()
					.pushPause(0.5f)
					.push(Tween.to(camera, CameraAccessor.POS_XY, 0.5f).target(1100, 240))
					.pushPause(0.5f)
					.end()
					.setCallback(new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							if(type == TweenCallback.COMPLETE){
								if(entiesManager.getEnemy().getBlood() > 0){
									setStateCamera(StateCamera.Enemy);
									entiesManager.getEnemy().setState(CharacterObject.State.GUN);
								}
							}
						}
					})
					.start(tweenManager);
			break;
		case Ready:
			break;
		case BulletEnemy:
			break;
		}
	}
	
	/**
	 * Levels above 0 first request an interstitial ad, whose runnable may then offer the rate-game
	 * prompt.
	 */
	public void showDialogEndLevel(boolean win){
		
		if(game.getLevel() > 0){
			game.listener.showInterstitialAd(new Runnable() {
				
				@Override
				public void run() {
					if(game.getPref().isOpenRate())
						game.listener.showOpenRateGame();
				}
			});
		}
		
		if(game.getPref().isSound()){
			if(win)
				ResourceManager.getInstance().playWin();
			else
				ResourceManager.getInstance().playGameOver();
		}
		
		// Ready halts player input, since the gesture handlers act only in the Player phase.
		setStateCamera(StateCamera.Ready);
		// Each 10 points of the enemy's starting blood count as one needed throw; with 50 blood, 5
		// throws give 3 stars, 7 give 2, 10 give 1 and 11 or more give 0. A loss gives 0.
		int needMinThrow = entiesManager.getEnemy().getBloodInit() / Global.BLOOD_THROW;
		// A win that took more than five throws over the needed count also stays at 0 stars.
		int star = 0;
		if(!win)
			star = 0;
		else if(countThrow - needMinThrow <= 0)
			star = 3;
		else if(countThrow - needMinThrow <= 2)
			star = 2;
		else if(countThrow - needMinThrow <= 5)
			star = 1;
		
		game.getPref().putLevelUnlock(game.getLevel(), star);
		
		// A win also stores 0 for the next level, and MenuScreen treats any stored value of 0 or
		// more as playable.
		if(win)
			game.getPref().putLevelUnlock(game.getLevel()+1, 0);
		
		entiesManager.remove(entiesManager.getPlayer());
		entiesManager.remove(entiesManager.getEnemy());
		dialogEndGame.setType(star);
		dialogEndGame.setSexPlayer(entiesManager.getPlayer().getSex());
		dialogEndGame.show(stageHub, win);
	}
	
	@Override
	public void dispose() {
		// Frees the batch and the physics manager; the background music is only paused.
		super.dispose();
		batch.dispose();
		physicsManager.dispose();
		ResourceManager.getInstance().bg_music.pause();
	}
}
