/*
 * The player's character, using offsets and flipping opposite to Enemy. It reports its draining
 * health through setPercentPlayer and sends type 0 when the trailing health reaches zero.
 */
package vn.melvetro.game.objects;

public class Player extends CharacterObject {

	public Player(int x, int y, EntityListener listener) {
		super(x, y, listener);
	}

	@Override
	public void setSex(int sex) {
		super.setSex(sex);
		if (sex == 0) {
			offsetXSpriter = +50;
			offsetYSpriter = -90;
		} else {
			offsetXSpriter = -50;
			offsetYSpriter = -90;
		}
	}
	
	@Override
	public void initSpriter() {
		super.initSpriter();
		
		if (getSex() == 1)
			this.player.flipX();
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		
		if (bloodTmp != blood) {
			// Health drains one point per update toward blood, as in Enemy.
			bloodTmp--;

			float percent = bloodTmp * 1.0f / bloodInit;
			int type = -1;
			if (bloodTmp <= 0) {
				type = 0;
			}
			listener.setPercentPlayer(percent, type);
		}
	}
}
