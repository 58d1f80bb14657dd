package app.ads;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** A scene2d Image under the name the layout code creates it by. */
public class Sprite extends Image {
	public Sprite() {
	}

	public Sprite(Drawable drawable) {
		super(drawable);
	}
}
