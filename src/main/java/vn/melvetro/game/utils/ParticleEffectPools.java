/*
 * Runs the touch effects. createHand takes an effect from a pool built on the hand particle
 * effect, places it and starts it. drawEffects advances and draws each running effect and returns
 * the finished ones to the pool. resetEffects returns all of them at once.
 */
package vn.melvetro.game.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.utils.Array;

import vn.melvetro.game.assets.ResourceManager;

/**
 * Pool of the press effect shown where the player touches.
 */
public class ParticleEffectPools {

	private ParticleEffectPool handPool;
	private Array<PooledEffect> effects = new Array<PooledEffect>();

	public ParticleEffectPools() {
		// Initial capacity 1 and at most 10 freed effects kept for reuse; when the pool is empty,
		// obtain makes a new effect.
		handPool = new ParticleEffectPool(ResourceManager.getInstance().particle_hand, 1, 10);
	}

	public void createHand(float x, float y) {
		PooledEffect effect = handPool.obtain();
		effect.setPosition(x, y);
		effect.start();
		effects.add(effect);
	}

	/**
	 * Draws the running effects and frees the finished ones.
	 */
	public void drawEffects(Batch batch, float delta) {
		// The loop runs backwards so that removeIndex does not skip the effect that shifts into
		// index i.
		for (int i = effects.size - 1; i >= 0; i--) {
			PooledEffect effect = effects.get(i);
			effect.draw(batch, delta);
			if (effect.isComplete()) {
				effect.free();
				effects.removeIndex(i);
			}
		}
	}

	public void resetEffects() {
		for (PooledEffect effect : effects)
			effect.free();
		effects.clear();
	}
}
