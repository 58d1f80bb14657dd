package app.ads;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** libGDX Image under the name the level-point tool creates it by. */
public class LevelPoint extends Image {
	public LevelPoint(TextureRegion region) {
		super(region);
	}
}
