/*
 * A board piece drawn as an image that holds its cell (x, y), its previous cell, and a pixel
 * target (posX, posY). moveTo and copyFrom update these fields. When value is positive, they set
 * moving and queue a scene2d move lasting moveSpeed seconds, followed by a runnable that clears
 * moving. fadeInFromEdge queues a fade-in whose delay grows with a distance measure picked by
 * sector. Callers poll isMoving() to learn when a move has finished.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Random;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Represents behavior of a piece on the board.
 *
 *
 */
public final class Piece extends Image
{
    /**
     * A single static duration is shared by every piece's move animation.
     */
    private static float moveSpeed = 0.3F; // in secs

    /**
     * Moves animate only when value > 0. The default of -1 and clearValue()'s 0 both disable
     * them.
     */
    private int value = -1;

    private int startX = 0;

    private int startY = 0;

    /**
     * x and y are cell coordinates, and getCellX and getCellY return them.
     */
    public int x = 0;

    public int y = 0;
    public int prevX = 0;
    public int prevY = 0;

    public float posX = 0;
    public float posY = 0;

    /**
     * Set by moveTo and copyFrom when they animate, and cleared by the runnable at the end of the
     * sequence.
     */
    boolean moving = false;

    ArrayList actions = new ArrayList();

    Action target = null;

    Random random = new Random();

    public static void onPause() { }

    public static void onResume() { }


    public int getValue()
    {
        return value;
    }

    public void clearValue()
    {
        value = 0;
    }

    public int getCellY()
    {
        return y;
    }

    public int getCellX()
    {
        return x;
    }

    public static boolean isLocked()
    {
        return false;
    }

    public Piece(int _value, int _x, int _y)
    {
        value = _value;

        x = _x;
        startX = x;

        y = _y;
        startY = y;

        moving = false;
    }

    public boolean isMoving()
    {
        return moving;
    }

    /**
     * The queued runnables are dropped as well, so this method does not change moving.
     */
    public void clearActions()
    {
        actions.clear();
        super.clearActions();
    }

    public float getPosX()
    {
        return posX;
    }

    public float getPosY()
    {
        return posY;
    }

    public void fadeInFromEdge(float _width, float _height, float ow, float oh, int sector)
    {
        // ow and oh are each lowered by one before any distance is measured.
        ow -= 1;
        oh -= 1;

        float width = _width / 2.0F;
        float height = _height / 2.0F;

        // This is the board's center line. For an 8-wide board, width is 4 and adjustWidth is 3.5,
        // which lies midway between indexes 3 and 4.
        float adjustWidth = width - 0.5F;
        float adjustHeight = height - 0.5F;

        float dw = Math.abs(ow - adjustWidth);
        float dh = Math.abs(oh - adjustHeight);

        // The default distance is the larger of dw and dh. It is used for a sector outside 1 to 9
        // and is also the input for sector 9.
        float distance = dw < dh ? dh : dw;
        // Each sector picks one measure. Sector 1 uses height minus oh, 2 uses ow, 3 uses oh, 4
        // uses width minus ow, 5 and 6 use dw, 7 and 8 use dh, and 9 uses width minus the default.
        switch (sector) {
            case 1:
                distance = _height - oh;
                break;
            case 2:
                distance = ow;
                break;
            case 3:
                distance = oh;
                break;
            case 4:
                distance = _width - ow;
                break;
            case 5:
                distance = dw;
                break;
            case 6:
                distance = dw;
                break;
            case 7:
                distance = dh;
                break;
            case 8:
                distance = dh;
                break;
            case 9:
                distance = _width - distance;
                break;
        }

        // the distance is truncated to whole cells before scaling the delay
        float delay = (int)distance * 0.1F;

        // Example: with _width 8, _height 8, ow 3, oh 7 and sector 0, dw is 1.5, dh is 2.5 and the
        // distance is 2.5. The delay is 0.2 s, followed by a 0.33 s fade to full alpha. No
        // starting alpha is set here.
        addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.alpha(1.0F, 0.33F)));
    }

    /**
     * Sets both the cell and the previous cell to the target. If value is not positive, the fields
     * change but nothing animates and moving is left as it was.
     */
    public void moveTo(float x, float y, int cellX, int cellY)
    {
        this.x = cellX;
        this.y = cellY;
        this.prevX = cellX;
        this.prevY = cellY;
        // The pixel target is truncated toward zero, so 12.9 becomes 12.
        posX = (int)x;
        posY = (int)y;
        if (value > 0) {
            moving = true;
            addAction(Actions.sequence(
                    Actions.moveTo(
                            posX, posY,
                            moveSpeed),
                    Actions.run(new PieceClearRunnable(this))));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
    }

    /**
     * prev takes p's current cell, not p's prev. Whether the piece animates depends on this
     * piece's value, not p's.
     */
    public void copyFrom(Piece p)
    {
        x = p.x;
        y = p.y;
        prevX = p.x;
        prevY = p.y;
        posX = p.posX;
        posY = p.posY;
        if (value > 0) {
            moving = true;
            // Ends with a different runnable from moveTo's, with the same effect of clearing
            // moving.
            addAction(Actions.sequence(
                    Actions.moveTo(
                            posX, posY,
                            moveSpeed),
                    Actions.run(new PieceResetRunnable(this))));
        }
    }

    public void setPosX(float px)
    {
        posX = px;
    }

    public void setPosY(float py)
    {
        posY = py;
    }
}
