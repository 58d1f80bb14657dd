package app.ads;

import com.badlogic.gdx.utils.Array;

/** libGDX Array under the name the code creates it by. */
public class ObjectList extends Array {
	public ObjectList() {
	}

	public ObjectList(int capacity) {
		super(capacity);
	}
}
