package app.ads;

import com.badlogic.gdx.math.Rectangle;

/**
 * What LinkupScreen reports to the game screen: selections, removed pairs, path segments,
 * hints and automatic shuffles.
 */
public interface LinkupListener {

    /** A piece value event (8 for value 20, 1 for a bonus level). */
    void onEvent(int event);

    /** One linked pair was removed; combo is the pair count it is worth. */
    void onRemoved(int combo);

    /** One straight run of the path, from start to end; turnIndex is 0, 1 or 2. */
    void onPathSegment(Rectangle start, Rectangle end, int turnIndex);

    /** The centres of the two path ends, after the segments. */
    void onPathComplete(Rectangle start, Rectangle end);

    /** Taps reach the board only while this is true. */
    boolean isInputEnabled();

    /** The board had no linkable pair and was shuffled until it had one. */
    void onShuffle();

    /** The two pieces of a hint. */
    void onHint(Piece first, Piece second);

    /** first: a new first pick (or the removed first piece); second: the second pick. */
    void onSelectionChanged(Piece first, Piece second);
}
