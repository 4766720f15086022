/*
 * Plays a Spriter animation as a scene2d actor. The constructor loads the SCML file's sprites from
 * a texture atlas and builds a player for the data's first entity. Each draw advances that player
 * once and renders it on the given batch. Position and scale calls are mirrored onto the player,
 * and a stored offset is added to positions.
 */
package vn.melvetro.game.utils.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.Player;

import vn.melvetro.game.utils.DataSpriter;
import vn.melvetro.game.utils.LibGdxDrawer;
import vn.melvetro.game.utils.LibGdxLoader;

public class SpriterActor extends Actor {
	
	private float offsetX, offsetY;
	
	protected LibGdxLoader loader;
	private LibGdxDrawer drawer;
	protected Player player;
	
	public SpriterActor(DataSpriter dataSpriter, TextureAtlas atlas, Batch batch){
		Data data = dataSpriter.getData();
		loader = new LibGdxLoader(data, atlas);
		loader.load(dataSpriter.getScmlHandle().file());
		drawer = new LibGdxDrawer(loader, batch, null);
		player = new Player(data.getEntity(0));
	}
	
	@Override
	public void setPosition(float x, float y){
		super.setPosition(x, y);
		setPositionSpriter(x, y);
	}
	
	@Override
	public void setPosition(float x, float y, int alignment){
		super.setPosition(x, y, alignment);
		// The raw x and y go to the player, not the position after alignment is applied.
		setPositionSpriter(x, y);
	}
	
	private void setPositionSpriter(float x, float y){
		// With an offset of (10, -5), setPosition(100, 50) puts the player at (110, 45).
		this.player.setPosition(offsetX + x, offsetY + y);
	}
	
	/**
	 * The new offset only reaches the player on the next setPosition call.
	 */
	public void setOffset( float offsetX, float offsetY){
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	@Override
	public void setScale(float scaleXY){
		super.setScale(scaleXY);
		player.setScale(scaleXY);
	}
	
	@Override
	public void setScale(float scaleX, float scaleY){
		super.setScale(scaleX, scaleY);
		// The player takes one uniform scale, so the smaller axis wins: 2 and 0.5 give 0.5.
		player.setScale(Math.min(scaleX, scaleY));
	}
	
	public void setScaleSpriter(float scale){
		player.setScale(scale);
	}
	
	public void setAnimation(String name){
		player.setAnimation(name);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		super.draw(batch, parentAlpha);
		// The player steps once per draw call, so it only animates while the actor is drawn.
		player.update();
		drawer.draw(player);
	}
	
	@Override
	public boolean remove(){
		// Clears the Spriter objects before detaching, so the getters return null afterwards.
		player = null;
		loader = null;
		drawer = null;
		return super.remove();
	}
	
	public Player getPlayer(){
		return player;
	}
	
	public LibGdxLoader getLoader(){
		return loader;
	}
	
	public LibGdxDrawer getDrawer(){
		return drawer;
	}
}
