/*
 * The opponent character, mirroring Player's offsets and flip. When its throw animation ends with
 * health left, it asks the listener for an enemy bullet and goes idle. It also reports its
 * draining health bar through setPercentEnemy.
 */
package vn.melvetro.game.objects;

import com.brashmonkey.spriter.Animation;

public class Enemy extends CharacterObject {

	public Enemy(int x, int y, EntityListener listener) {
		super(x, y, listener);
	}

	@Override
	public void setSex(int sex) {
		super.setSex(sex);
		if (sex == 0) {
			offsetXSpriter = -50;
			offsetYSpriter = -90;
		} else {
			offsetXSpriter = 50;
			offsetYSpriter = -90;
		}
	}

	@Override
	public void initSpriter() {
		super.initSpriter();
		
		// Sex 0 is flipped here, which is the opposite of Player.
		if (getSex() == 0)
			this.player.flipX();
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		
		if (bloodTmp != blood) {
			// bloodTmp moves one point per update toward blood; if blood drops from 20 to 15 with
			// bloodInit 20, five updates report 0.95 down to 0.75.
			bloodTmp--;

			float percent = bloodTmp * 1.0f / bloodInit;
			int type = -1;
			if (bloodTmp <= 0) {
				// Type 1 is sent for each step where the trailing value is zero or less; otherwise
				// -1 is sent.
				type = 1;
			}
			listener.setPercentEnemy(percent, type);
		}
	}

	@Override
	public void animationFinished(Animation animation) {
		super.animationFinished(animation);
		if(state == State.GUN){
			if(blood > 0){	//Còn máu thì bắn
				listener.createBulletEnemy();
				// Going back to IDLE changes the animation, which turns looping back on.
				setState(State.IDLE);
			}
		}
	}

}
