/*
 * Parses an internal XML file into named animations. Each animation element's frame children are
 * looked up as regions in the asset loader, in file order, and the result is kept in a map that
 * get reads.
 */
package app.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Reads animation.xml: animation elements (name, frame time "time", loop) with frame children
 * naming asset keys.
 */
public class AnimationLoader {
	private final ObjectMap<String, AnimationData> animations = new ObjectMap<String, AnimationData>();

	public void load(String path, AssetLoader assets) {
		for (XmlReader.Element e : new XmlReader().parse(Gdx.files.internal(path)).getChildrenByName("animation")) {
			Array<TextureRegion> frames = new Array<TextureRegion>();
			for (XmlReader.Element f : e.getChildrenByName("frame")) {
				frames.add(assets.getRegion(f.getText()));
			}
			// Frame time defaults to 0.1 s and looping defaults to true. With loop false the
			// animation plays once and holds its last frame.
			Animation<TextureRegion> animation = new Animation<TextureRegion>(e.getFloat("time", 0.1f), frames,
					e.getBoolean("loop", true) ? Animation.PlayMode.LOOP : Animation.PlayMode.NORMAL);
			// A repeated name replaces the earlier animation, and get returns null for an unknown
			// name.
			animations.put(e.get("name"), new AnimationData(animation));
		}
	}

	public AnimationData get(String name) {
		return animations.get(name);
	}
}
