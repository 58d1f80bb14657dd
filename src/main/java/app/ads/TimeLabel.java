/*
 * A Label in libGDX's default BitmapFont at double scale. setTime rounds the seconds up, so 2.1
 * shows 3 and 0 shows 0.
 */
package app.ads;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Shows the seconds left, in libGDX's own font.
 */
public class TimeLabel extends Label {
	public TimeLabel() {
		super("", new LabelStyle(new BitmapFont(), Color.WHITE));
		setFontScale(2);
	}

	public void setTime(float seconds) {
		setText(String.valueOf((int) Math.ceil(seconds)));
	}
}
