package app.ads;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The frame drawn on a face-down award card.
 */
public class FrameActor extends Image {
	public void setActive(boolean active) {
		setVisible(active);
	}
}
