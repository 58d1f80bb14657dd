/*
 * Lays out up to three star buttons left to right at height offset and draws a StarProgress bar
 * beneath them. Every setter for a star, offset or gap reruns place, so the final positions do not
 * depend on call order. draw paints the bar from the table's bottom up to offset before drawing
 * the children.
 */
package app.ads;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** The ThreeStarTable element: three star buttons in a row, gap apart, over an optional bar. */
public class ThreeStarTable extends Table {
	private ImageButton star1, star2, star3;
	private StarProgress progress;
	private float offset, gap;

	public void setStar1(ImageButton star1) {
		this.star1 = star1;
		place();
	}

	public void setStar2(ImageButton star2) {
		this.star2 = star2;
		place();
	}

	public void setStar3(ImageButton star3) {
		this.star3 = star3;
		place();
	}

	public void setProgress(StarProgress progress) {
		this.progress = progress;
	}

	/** Height of the stars above the bar. */
	public void setOffset(float offset) {
		this.offset = offset;
		place();
	}

	public void setGap(float gap) {
		this.gap = gap;
		place();
	}

	public void setTableSize(float width, float height) {
		setSize(width, height);
	}

	private void place() {
		float x = 0;
		// Null stars leave no room. Stars 40 wide with a gap of 10 sit at x 0, 50 and 100.
		for (ImageButton star : new ImageButton[] {star1, star2, star3}) {
			if (star != null) {
				star.setPosition(x, offset);
				addActor(star);
				x += star.getWidth() + gap;
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (progress != null) {
			batch.setColor(1, 1, 1, getColor().a * parentAlpha);
			progress.draw(batch, getX(), getY(), getWidth(), offset);
		}
		super.draw(batch, parentAlpha);
	}
}
