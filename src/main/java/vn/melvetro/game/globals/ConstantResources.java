/*
 * Holds path strings, relative to the asset root, for backgrounds, texture atlases, Spriter
 * animation data, bitmap fonts, sound effects and music; each value is a constant and nothing here
 * loads anything.
 */
package vn.melvetro.game.globals;

public class ConstantResources {
	// Atlas and Spriter
	public static final String bg_menu = "background/bg_menu.png";
	/**
	 * The .pack files are texture-atlas descriptors, unlike the single .png and .jpg background
	 * images.
	 */
	public static final String items_menu  = "items/ItemsMenu.pack";
	public static final String items_start  = "items/items_start.pack";
	
	public static final String bg_start = "background/bg_start.png";
	public static final String bg_game_A = "background/benA.jpg";
	public static final String bg_game_B = "background/benB.jpg";
	/**
	 * Spriter animation data that shares its folder with the character atlas on the next line, so
	 * renaming that folder means changing both paths.
	 */
	public static final String character_scml = "nhanvat/nhanvat.scml";
	public static final String character_atlas = "nhanvat/nhanvat.pack";
	public static final String item_atlas = "items/items.pack";

	
	// Font
	public static final String font_path_small = "fonts/font.fnt";
	public static final String font_path_large = "fonts/font2.fnt";
	
	// Sound
    public static final String sound_button = "sounds/click.mp3";
    public static final String sound_bullet = "sounds/bullet.mp3";
    public static final String sound_girl = "sounds/cry_girl.mp3";
    public static final String sound_men = "sounds/cry_men.mp3";
    public static final String sound_win = "sounds/win.mp3";
    public static final String sound_turn = "sounds/turn.mp3";
    public static final String sound_gameover = "sounds/gameover.mp3";
    
    // Music
    public static final String music_bg = "sounds/start.mp3";
    public static final String music_start = "sounds/bg_music.mp3";
    
    // Effects
    public static final String particle_pressHand = "effects/press";
    
}
