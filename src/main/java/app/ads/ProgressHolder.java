/*
 * Draws and advances a ProgressBar as a scene2d actor. act steps the bar by each frame's delta.
 * While the bar is shown, draw tints the batch with the actor colour times the parent alpha. It
 * then paints the background over the whole bounds and the knob over the filled fraction.
 */
package app.ads;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Draws a ProgressBar (background, then the knob as wide as the filled part) and drives it.
 */
public class ProgressHolder extends Actor {
	private final ProgressBar bar = new ProgressBar();
	private Drawable background;
	private Drawable knob;

	public ProgressBar getBar() {
		return bar;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setKnob(Drawable knob) {
		this.knob = knob;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		bar.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!bar.isShown()) {
			return;
		}
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		if (background != null) {
			background.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		// A fraction of 0 draws no knob at all; at 0.4 on a 200-wide actor the knob is 80 wide.
		if (knob != null && bar.fraction() > 0) {
			knob.draw(batch, getX(), getY(), getWidth() * bar.fraction(), getHeight());
		}
	}
}
