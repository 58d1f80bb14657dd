package app.ads;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** The bar of a ThreeStarTable: a background with a fill drawn to the current part (0-1). */
public class StarProgress {
	private final TextureRegion background;
	private final TextureRegion fill;
	private float part;
	private StarProgressMode mode = StarProgressMode.BEGIN;

	public StarProgress(TextureRegion background, TextureRegion fill) {
		this.background = background;
		this.fill = fill;
	}

	public void reset() {
		part = 0;
	}

	public void setMode(StarProgressMode mode) {
		this.mode = mode;
	}

	/** Sets the fill from the mode: BEGIN is empty. */
	public void update() {
		if (mode == StarProgressMode.BEGIN) {
			part = 0;
		}
	}

	void draw(Batch batch, float x, float y, float width, float height) {
		batch.draw(background, x, y, width, height);
		batch.draw(fill, x, y, width * part, height);
	}
}
