package app.ads;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** TextureRegionDrawable under the name the layout code creates it by. */
public class RegionDrawable extends TextureRegionDrawable {
	public RegionDrawable(TextureRegion region) {
		super(region);
	}
}
