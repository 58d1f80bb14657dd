package app.ads;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

/**
 * A picture drawn as a line of the given length, rotated by angle about the actor's centre; with
 * no length it is drawn as a plain picture (the pooled effects).
 */
public class LineActor extends Image {
	private static final float THICKNESS = 6;
	private float length;
	private float angle;

	public void setLength(float length) {
		this.length = length;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (length <= 0 || !(getDrawable() instanceof TransformDrawable)) {
			super.draw(batch, parentAlpha);
			return;
		}
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float cx = getX() + getWidth() / 2;
		float cy = getY() + getHeight() / 2;
		((TransformDrawable) getDrawable()).draw(batch, cx - length / 2, cy - THICKNESS / 2, length / 2, THICKNESS / 2,
				length, THICKNESS, getScaleX(), getScaleY(), angle);
	}
}
