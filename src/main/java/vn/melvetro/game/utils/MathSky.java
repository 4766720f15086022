/*
 * Static helpers that scale random values to a game level.
 */
package vn.melvetro.game.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class MathSky {

    /**
     * Returns a random whole number from -level to 0 inclusive; for example, level 3 gives one of
     * -3, -2, -1 or 0. Zero or negative levels give 0.
     */
    public static float getGravityX(int level) {
        if (level <= 0) {
            return 0;
        }
        return MathUtils.random(level * -1, 0);
    }

    /**
     * Level 0 gives 10 and level 2 gives 50, so each level adds 20.
     */
    public static int getBlood(int level) {
        return level * 20 + 10;
    }

    /**
     * Random velocity of an enemy bullet; level is not used.
     */
    public static Vector2 getVelocityBulletEnemy(int level) {
        return new Vector2(MathUtils.random(-8, -4), MathUtils.random(2, 7));
    }

}
