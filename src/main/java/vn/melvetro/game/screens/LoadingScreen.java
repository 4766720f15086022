/*
 * Draws a loading screen: a background and a row of five dots that light up one by one, one step
 * every 0.2 s, in a cycle of 1.2 s. render calls begin and end on the batch itself, so the caller
 * must not have begun it already.
 */
package vn.melvetro.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LoadingScreen {

	public TextureRegion dot_loading_light_rg;
	public TextureRegion dot_loading_dark_rg;
	public TextureRegion bg_loading;
	
	float stateTime;
	float frameDuration = 0.2f;
	final int sizeFrame = 6;
	
	public LoadingScreen() {
		Texture bg_loading_texture = new Texture(Gdx.files.internal("background/loading.png"));
		bg_loading_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		Texture dot_loading_light = new Texture(Gdx.files.internal("background/loadingLight.png"));
		dot_loading_light.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		dot_loading_light_rg = new TextureRegion(dot_loading_light);
		
		Texture dot_loading_dark = new Texture(Gdx.files.internal("background/loadingDark.png"));
		dot_loading_dark.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		dot_loading_dark_rg = new TextureRegion(dot_loading_dark);
		
		bg_loading = new TextureRegion(bg_loading_texture);
	}
	
	public void render(Batch batch, float delta) {
		stateTime += delta;
		// For example, at stateTime 0.9 the frame is 4, so dots 0 to 3 are light. Frame 0 shows
		// all five dark and frame 5 shows all five lit.
		int frameNumber = (int) (stateTime / frameDuration);
		frameNumber %= sizeFrame;

		
		batch.begin();
		batch.draw(bg_loading, 0, 0);
		
		for(int i=0; i<sizeFrame -1; i++){
			TextureRegion region = (frameNumber > i)? dot_loading_light_rg: dot_loading_dark_rg;
			batch.draw(region, dot_loading_light_rg.getRegionWidth()*i + 250, 100);
		}
		
		batch.end();
	}
}
