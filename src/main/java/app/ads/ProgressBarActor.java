/*
 * Draws a background with a knob on top, both tinted by the actor's color and the parent alpha.
 */
package app.ads;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** The ProgressBarActor element: a background with a knob drawn over it. */
public class ProgressBarActor extends Actor {
	private Drawable background;
	private TextureRegionDrawable knob;
	private ProgressBarStyle style = new ProgressBarStyle();

	public void setBackground(Drawable background) {
		this.background = background;
		if (background != null) {
			// The actor takes the background's minimum size, and a later setSize call replaces it.
			setSize(background.getMinWidth(), background.getMinHeight());
		}
	}

	public void setKnob(TextureRegionDrawable knob) {
		this.knob = knob;
	}

	public void setStyle(ProgressBarStyle style) {
		this.style = style;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		if (background != null) {
			background.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		if (knob != null) {
			// The knob keeps its own minimum width and takes the actor's height, drawn from the
			// left edge; nothing here scales it to a progress value.
			knob.draw(batch, getX(), getY(), knob.getMinWidth(), getHeight());
		}
	}
}
