package app.ads;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The mark over the shuffle counter when shuffles are unlimited.
 */
public class ShuffleLock extends Image {
	public void setEnabled(boolean enabled) {
		setVisible(enabled);
	}
}
