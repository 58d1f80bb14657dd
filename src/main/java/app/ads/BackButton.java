package app.ads;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The shop button; a value of 0 or more is written in its corner, a negative one is not.
 */
public class BackButton extends Image {
	private static BitmapFont font;
	private int value = -1;

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (value >= 0) {
			if (font == null) {
				font = new BitmapFont();
			}
			font.draw(batch, String.valueOf(value), getX() + getWidth() - 12, getY() + getHeight());
		}
	}
}
