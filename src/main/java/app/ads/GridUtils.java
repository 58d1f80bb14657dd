package app.ads;

import com.badlogic.gdx.math.Rectangle;

/**
 * Cell geometry of the board on the 480x800 stage, in linkupTable coordinates (the table sits at
 * the origin). Cells are 7/6 as high as wide (a 60x70 cell, say), the grid is centred in the area
 * under the top bar, i runs left to right and j top to bottom; the outer ring gets cells too, as
 * paths run through it.
 */
public final class GridUtils {

    static final float WIDTH = 480.0F;
    static final float BOTTOM = 60.0F;
    static final float TOP = 700.0F;

    private static float cellWidth;
    private static float cellHeight;
    private static float left;
    private static float top;

    /** Sizes with the ring: nI cells across, nJ down. */
    public static void init(int nI, int nJ) {
        cellWidth = Math.min(WIDTH / nI, (TOP - BOTTOM) / (nJ * 7.0F / 6.0F));
        cellHeight = cellWidth * 7.0F / 6.0F;
        left = (WIDTH - nI * cellWidth) / 2;
        top = (TOP + BOTTOM + nJ * cellHeight) / 2;
    }

    public static Rectangle getCellBounds(int i, int j) {
        return new Rectangle(left + i * cellWidth, top - (j + 1) * cellHeight, cellWidth, cellHeight);
    }

    /** x, y: the centre of the cell where a path line starts. */
    public static Rectangle getLineStart(int i, int j) {
        return new Rectangle(left + (i + 0.5F) * cellWidth, top - (j + 0.5F) * cellHeight, 0, 0);
    }

    /** x, y: the centre of the cell where a path line ends. */
    public static Rectangle getLineEnd(int i, int j) {
        return getLineStart(i, j);
    }
}
