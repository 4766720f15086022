/*
 * Lets an AssetManager load DataSpriter assets. Parsing happens in loadAsync, which the manager
 * runs off the rendering thread. loadSync then hands the result back on the rendering thread. The
 * field carries the result between the two calls, so one loader instance finishes one file before
 * it starts the next.
 */
package vn.melvetro.game.utils;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class DataSpriterLoader extends AsynchronousAssetLoader<DataSpriter, DataSpriterLoader.DataSpriterParameter> {
	
	private DataSpriter dataSpriter;

	public DataSpriterLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, DataSpriterParameter parameter) {
		dataSpriter = new DataSpriter(file);
	}

	@Override
	public DataSpriter loadSync(AssetManager manager, String fileName, FileHandle file, DataSpriterParameter parameter) {
		DataSpriter dataSpriter = this.dataSpriter;
		// The field is cleared so the loader does not keep the loaded asset after passing it to
		// the manager.
		this.dataSpriter = null;
		return dataSpriter;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, DataSpriterParameter parameter) {
		// Returning null tells the manager that an SCML file has no assets to load first.
		return null;
	}

	static public class DataSpriterParameter extends AssetLoaderParameters<DataSpriter> {
	}
}
