/*
 * Table that can clip the drawing of its children to a cover rectangle set through four setters;
 * with no positive cover size it draws like a plain Table.
 */
package app.ads;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** A table (class="CoverTable") whose children are drawn clipped to the cover rectangle. */
public class CoverTable extends Table {
	private float coverX, coverY, coverWidth, coverHeight;

	public void setCoverX(float coverX) {
		this.coverX = coverX;
	}

	public void setCoverY(float coverY) {
		this.coverY = coverY;
	}

	public void setCoverWidth(float coverWidth) {
		this.coverWidth = coverWidth;
	}

	public void setCoverHeight(float coverHeight) {
		this.coverHeight = coverHeight;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Both sizes start at 0, so the cover must be given a positive width and height before any
		// clipping happens.
		if (coverWidth <= 0 || coverHeight <= 0) {
			super.draw(batch, parentAlpha);
			return;
		}
		// Flushes sprites already batched, so the scissor set next does not cut them.
		batch.flush();
		// The cover is offset from the table's position; when clipBegin reports an empty area,
		// nothing of the table is drawn.
		if (clipBegin(getX() + coverX, getY() + coverY, coverWidth, coverHeight)) {
			super.draw(batch, parentAlpha);
			// Flushes the children while the scissor is still active, so they are clipped before
			// it is removed.
			batch.flush();
			clipEnd();
		}
	}
}
