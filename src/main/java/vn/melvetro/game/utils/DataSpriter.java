/*
 * Parses a Spriter SCML file into a Data object through SCMLReader and keeps the file handle it
 * came from. The path constructor resolves the path as an internal file.
 */
package vn.melvetro.game.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.SCMLReader;

public class DataSpriter {

	private Data data;
	private SCMLReader reader;
	private FileHandle scmlHandle;

	public DataSpriter(String scmlPath) {
		this(Gdx.files.internal(scmlPath));
	}

	public DataSpriter(FileHandle scmlHandle) {
		setup(scmlHandle);
	}

	/**
	 * Reads and parses the whole file at once, replacing any earlier data and reader.
	 */
	public void setup(FileHandle scmlHandle) {
		this.scmlHandle = scmlHandle;
		reader = new SCMLReader(scmlHandle.read());
		data = reader.getData();
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public FileHandle getScmlHandle() {
		return scmlHandle;
	}

	public void setScmlHandle(FileHandle scmlHandle) {
		this.scmlHandle = scmlHandle;
	}
}
