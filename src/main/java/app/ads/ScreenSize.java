package app.ads;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

/** The fixed virtual screen size of a StageScreen (libGDX ExtendViewport). */
public class ScreenSize extends ExtendViewport {
	public ScreenSize(float width, float height) {
		super(width, height);
	}
}
