package vn.melvetro.game.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.FileReference;
import com.brashmonkey.spriter.Loader;

/**
 * Spriter loader that takes each file of the SCML from the atlas region named by the file's name
 * without its extension.
 */
public class LibGdxLoader extends Loader<Sprite> {

	private TextureAtlas atlas;

	public LibGdxLoader(Data data, TextureAtlas atlas) {
		super(data);
		this.atlas = atlas;
	}

	@Override
	protected Sprite loadResource(FileReference ref) {
		String name = data.getFile(ref).name;
		// "arm.png" looks up the region "arm"; a name without a dot is used whole.
		int dot = name.lastIndexOf('.');
		if (dot >= 0)
			name = name.substring(0, dot);
		return new Sprite(atlas.findRegion(name));
	}
}
