package app.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * A named set of textures, atlases and fonts listed in a .load file (one asset path per line, '#'
 * starts a comment), loaded through a libGDX AssetManager. Assets are looked up by file base name:
 * "atlas/region" is a region of an atlas, a key without '/' a whole texture.
 */
public class AssetLoader implements LoadTask {
	private final String name;
	private final AssetManager manager = new AssetManager();
	private final ObjectMap<String, String> paths = new ObjectMap<String, String>();
	private BitmapFont defaultFont;

	public AssetLoader(String name, String listPath) {
		this.name = name;
		for (String line : Gdx.files.internal(listPath).readString("UTF-8").split("\n")) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String base = line.substring(line.lastIndexOf('/') + 1);
			base = base.substring(0, base.lastIndexOf('.') < 0 ? base.length() : base.lastIndexOf('.'));
			paths.put(base, line);
			Class<?> type = line.endsWith(".atlas") ? TextureAtlas.class
					: line.endsWith(".fnt") ? BitmapFont.class : Texture.class;
			manager.load(line, type);
		}
	}

	@Override
	public boolean update() {
		return manager.update();
	}

	@Override
	public float progress() {
		return manager.getProgress();
	}

	private <T> T get(String base, Class<T> type) {
		String path = paths.get(base);
		if (path == null) {
			throw new IllegalArgumentException(name + ": no asset " + base);
		}
		return manager.get(path, type);
	}

	public AtlasRegion getAtlasRegion(String atlas, String region) {
		AtlasRegion r = get(atlas, TextureAtlas.class).findRegion(region);
		if (r == null) {
			throw new IllegalArgumentException(name + ": no region " + atlas + "/" + region);
		}
		return r;
	}

	public TextureRegion getRegion(String atlas, String region) {
		return getAtlasRegion(atlas, region);
	}

	public TextureRegion getRegion(String key) {
		int slash = key.indexOf('/');
		if (slash < 0) {
			return new TextureRegion(get(key, Texture.class));
		}
		return getAtlasRegion(key.substring(0, slash), key.substring(slash + 1));
	}

	public TextureRegion getImage(String key) {
		return getRegion(key);
	}

	public TextureRegion findRegion(String key) {
		return getRegion(key);
	}

	public TextureRegionDrawable getTextureDrawable(String key) {
		return new TextureRegionDrawable(getRegion(key));
	}

	/** A nine-patch for regions packed with split data, else a plain region drawable. */
	public Drawable getDrawable(String key) {
		TextureRegion region = getRegion(key);
		if (region instanceof AtlasRegion && ((AtlasRegion) region).findValue("split") != null) {
			return getNinePatch(key);
		}
		return new TextureRegionDrawable(region);
	}

	public NinePatchDrawable getNinePatch(String key) {
		TextureRegion region = getRegion(key);
		if (region instanceof AtlasRegion && ((AtlasRegion) region).findValue("split") != null) {
			int[] s = ((AtlasRegion) region).findValue("split");
			return new NinePatchDrawable(new NinePatch(region, s[0], s[1], s[2], s[3]));
		}
		return new NinePatchDrawable(new NinePatch(region));
	}

	/** A listed font by base name; names not listed give libGDX's own default font. */
	public BitmapFont getFont(String font) {
		if (paths.containsKey(font)) {
			return get(font, BitmapFont.class);
		}
		if (defaultFont == null) {
			defaultFont = new BitmapFont();
		}
		return defaultFont;
	}

	public BitmapFont getFontEx(String font) {
		return getFont(font);
	}

	/** Digit images key_0 ... key_9 of an atlas ("atlas/key", packed with indexes). */
	public SpriteFont getSpriteFont(String key) {
		int slash = key.indexOf('/');
		return new SpriteFont(get(key.substring(0, slash), TextureAtlas.class).findRegions(key.substring(slash + 1)));
	}

	public SprintFontActor getSprintFontActor(String key) {
		return new SprintFontActor(getSpriteFont(key));
	}
}
