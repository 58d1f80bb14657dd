/*
 * Checks LinkupSolver on small boards built by board. findPath fills a list with the cells of a
 * link of at most two turns, or leaves it empty, and findHint picks a linkable pair or sets the
 * static deadlock flag. LinkupScreenTest also uses board to lay out its levels.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import com.badlogic.gdx.math.GridPoint2;

public class LinkupSolverTest {

    /** Rows top to bottom, cells left to right: '.' empty, '#' wall, a digit a picture; adds the ring. */
    static int[][] board(String... rows) {
        // Indexed [x][y], one column and one row wider on each side for the ring; for example
        // board("1.1") is 5 by 3, with 1 at 1,1 and 3,1 and zeros elsewhere.
        int[][] map = new int[rows[0].length() + 2][rows.length + 2];
        for (int j = 0; j < rows.length; j++) {
            for (int i = 0; i < rows[j].length(); i++) {
                char c = rows[j].charAt(i);
                // A digit maps to its own value, so only values 1 to 9 can be written.
                map[i + 1][j + 1] = c == '.' ? 0 : c == '#' ? -2 : c - '0';
            }
        }
        return map;
    }

    static String cells(ArrayList<GridPoint2> path) {
        StringBuilder s = new StringBuilder();
        for (GridPoint2 p : path) {
            s.append(p.x).append(',').append(p.y).append(' ');
        }
        return s.toString().trim();
    }

    static ArrayList<GridPoint2> path(int[][] map, int x1, int y1, int x2, int y2) {
        ArrayList<GridPoint2> out = new ArrayList<GridPoint2>();
        LinkupSolver.findPath(map, out, x1, y1, x2, y2);
        return out;
    }

    @Test
    public void tilesLinkByPathsOfAtMostTwoTurns() {
        assertEquals("1,1 2,1 3,1", cells(path(board("1.1"), 1, 1, 3, 1)));
        assertEquals("1,1 2,1 3,1 3,2 3,3", cells(path(board("1..", "##.", "..1"), 1, 1, 3, 3)));
        // the first run is one cell long
        assertEquals("1,1 1,2 2,2 3,2 3,3", cells(path(board("1#.", "...", ".#1"), 1, 1, 3, 3)));
        // around the outside: the pictures between are passed through the ring
        ArrayList<GridPoint2> around = path(board("1221"), 1, 1, 4, 1);
        // Six cells: the two tiles plus four cells in one ring row from column 1 to 4, since the
        // 2s block the straight way.
        assertEquals(6, around.size());
        assertTrue(around.get(1).y == 0 || around.get(1).y == 2);
        assertEquals(around.get(1).y, around.get(4).y);
    }

    @Test
    public void noLinkForThreeTurnsBlockedPathsOtherPicturesOrTheSameTile() {
        int[][] threeTurns = board("12", "21");
        // Linking 1,1 to 2,2 around the 2s takes three turns, for example up, right, down, left
        // through the ring, so no path is found.
        assertTrue(path(threeTurns, 1, 1, 2, 2).isEmpty());
        assertTrue(path(board("###", "1#1", "###"), 1, 2, 3, 2).isEmpty());
        assertTrue(path(board("1.2"), 1, 1, 3, 1).isEmpty());
        assertTrue(path(board("1.1"), 1, 1, 1, 1).isEmpty());
        // the map is left as it was
        assertTrue(Arrays.deepEquals(board("12", "21"), threeTurns));
    }

    @Test
    public void hintFindsALinkablePairOrReportsDeadlock() {
        int[][] map = board("12", "3#", "21", "3.");
        ArrayList<GridPoint2> out = new ArrayList<GridPoint2>();
        GridPoint2 a = new GridPoint2();
        GridPoint2 b = new GridPoint2();
        LinkupSolver.findHint(map, out, a, b);
        assertFalse(LinkupSolver.deadlock);
        // The hint pair holds equal values, and out is the same path findPath gives for that pair.
        assertEquals(map[a.x][a.y], map[b.x][b.y]);
        assertEquals(cells(path(map, a.x, a.y, b.x, b.y)), cells(out));

        // Cleared first, so the empty list checked below comes from the deadlocked call alone.
        out.clear();
        LinkupSolver.findHint(board("12", "21"), out, a, b);
        assertTrue(LinkupSolver.deadlock);
        assertTrue(out.isEmpty());
    }
}
