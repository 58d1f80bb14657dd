package app.ads;

import java.util.ArrayList;
import java.util.Random;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The board rules on map[i][j] (see LinkupLevel): links of at most two turns through empty
 * cells, hints, shuffles and the slide after a removal.
 */
public final class LinkupSolver {

    /** Set when the last findHint found no pair. */
    public static boolean deadlock = false;

    private static Random random = new Random();

    public static void init() {
        deadlock = false;
        random = new Random();
    }

    public static void clearPath(ArrayList path) {
        path.clear();
    }

    /**
     * Fills out with every cell from (x1,y1) to (x2,y2), one step at a time, when the two cells
     * are different, hold the same picture and a path of empty cells with at most two turns joins
     * them (the outer ring is empty). Of several paths the shortest is taken. Otherwise out is left
     * as it is.
     */
    public static void findPath(int[][] map, ArrayList out, int x1, int y1, int x2, int y2) {
        if ((x1 == x2 && y1 == y2) || map[x1][y1] <= 0 || map[x1][y1] != map[x2][y2]) {
            return;
        }
        int value = map[x1][y1];
        // The two ends count as empty while the lines are tested.
        map[x1][y1] = 0;
        map[x2][y2] = 0;
        int best = -1;
        int bestK = 0;
        boolean bestAcross = false;
        // Across: (x1,y1) -> (k,y1) -> (k,y2) -> (x2,y2)
        for (int k = 0; k < map.length; k++) {
            if (clearI(map, x1, k, y1) && clearJ(map, k, y1, y2) && clearI(map, k, x2, y2)) {
                int length = Math.abs(x1 - k) + Math.abs(y1 - y2) + Math.abs(k - x2);
                if (best < 0 || length < best) {
                    best = length;
                    bestK = k;
                    bestAcross = true;
                }
            }
        }
        // Down: (x1,y1) -> (x1,k) -> (x2,k) -> (x2,y2)
        for (int k = 0; k < map[0].length; k++) {
            if (clearJ(map, x1, y1, k) && clearI(map, x1, x2, k) && clearJ(map, x2, k, y2)) {
                int length = Math.abs(y1 - k) + Math.abs(x1 - x2) + Math.abs(k - y2);
                if (best < 0 || length < best) {
                    best = length;
                    bestK = k;
                    bestAcross = false;
                }
            }
        }
        map[x1][y1] = value;
        map[x2][y2] = value;
        if (best < 0) {
            return;
        }
        out.add(point(x1, y1));
        if (bestAcross) {
            addLine(out, bestK, y1);
            addLine(out, bestK, y2);
        } else {
            addLine(out, x1, bestK);
            addLine(out, x2, bestK);
        }
        addLine(out, x2, y2);
    }

    /** Cells (a..b, j) are all empty. */
    private static boolean clearI(int[][] map, int a, int b, int j) {
        for (int i = Math.min(a, b); i <= Math.max(a, b); i++) {
            if (map[i][j] != 0) {
                return false;
            }
        }
        return true;
    }

    /** Cells (i, a..b) are all empty. */
    private static boolean clearJ(int[][] map, int i, int a, int b) {
        for (int j = Math.min(a, b); j <= Math.max(a, b); j++) {
            if (map[i][j] != 0) {
                return false;
            }
        }
        return true;
    }

    private static GridPoint2 point(int i, int j) {
        GridPoint2 p = new GridPoint2();
        p.set(i, j);
        return p;
    }

    /** Adds the cells after the last one of the path up to (i,j), on a straight line. */
    private static void addLine(ArrayList out, int i, int j) {
        GridPoint2 last = (GridPoint2) out.get(out.size() - 1);
        int x = last.x;
        int y = last.y;
        while (x != i || y != j) {
            x += Integer.signum(i - x);
            y += Integer.signum(j - y);
            out.add(point(x, y));
        }
    }

    /**
     * Looks for the first pair that links, in map order. When found, a and b take its cells, out
     * its path and deadlock is cleared; otherwise deadlock is set.
     */
    public static void findHint(int[][] map, ArrayList out, GridPoint2 a, GridPoint2 b) {
        for (int i1 = 0; i1 < map.length; i1++) {
            for (int j1 = 0; j1 < map[0].length; j1++) {
                if (map[i1][j1] <= 0) {
                    continue;
                }
                for (int i2 = i1; i2 < map.length; i2++) {
                    for (int j2 = (i2 == i1 ? j1 + 1 : 0); j2 < map[0].length; j2++) {
                        findPath(map, out, i1, j1, i2, j2);
                        if (!out.isEmpty()) {
                            a.set(i1, j1);
                            b.set(i2, j2);
                            deadlock = false;
                            return;
                        }
                    }
                }
            }
        }
        deadlock = true;
    }

    /**
     * Deals the cells of the live pieces out again at random: each live piece moves to the cell
     * of another and the map is rewritten to match. Empty cells and walls stay.
     */
    public static void shuffle(Group table, int[][] map) {
        ArrayList<Piece> pieces = livePieces(table);
        int[] cellI = new int[pieces.size()];
        int[] cellJ = new int[pieces.size()];
        for (int k = 0; k < pieces.size(); k++) {
            cellI[k] = pieces.get(k).x;
            cellJ[k] = pieces.get(k).y;
        }
        for (int k = pieces.size() - 1; k > 0; k--) {
            int r = random.nextInt(k + 1);
            Piece p = pieces.get(k);
            pieces.set(k, pieces.get(r));
            pieces.set(r, p);
        }
        for (int k = 0; k < pieces.size(); k++) {
            move(pieces.get(k), map, cellI[k], cellJ[k]);
        }
    }

    /**
     * Applies the level's slide: 1 down, 2 left, 3 up, 4 right (the sides Piece.fadeInFromEdge
     * lets the pieces come in from). Each line of live pieces closes up toward that side; empty
     * cells are filled, walls stop the slide. Other orientations keep the pieces where they are.
     */
    public static void refresh(Group table, LinkupLevel level) {
        int o = level.getOrientation();
        if (o < 1 || o > 4) {
            return;
        }
        int[][] map = level.getMap();
        Piece[][] grid = new Piece[map.length][map[0].length];
        for (Piece p : livePieces(table)) {
            grid[p.x][p.y] = p;
        }
        boolean across = o == 2 || o == 4;
        int lines = across ? level.getHeight() : level.getWidth();
        int cells = across ? level.getWidth() : level.getHeight();
        boolean backward = o == 1 || o == 4;
        for (int line = 1; line <= lines; line++) {
            int target = backward ? cells : 1;
            for (int n = 1; n <= cells; n++) {
                int c = backward ? cells + 1 - n : n;
                int i = across ? c : line;
                int j = across ? line : c;
                if (map[i][j] < 0) {
                    target = backward ? c - 1 : c + 1;
                } else if (map[i][j] > 0) {
                    int ti = across ? target : line;
                    int tj = across ? line : target;
                    if (target != c && grid[i][j] != null) {
                        map[i][j] = 0;
                        move(grid[i][j], map, ti, tj);
                    }
                    target += backward ? -1 : 1;
                }
            }
        }
    }

    private static void move(Piece p, int[][] map, int i, int j) {
        Rectangle bounds = GridUtils.getCellBounds(i, j);
        map[i][j] = p.getValue();
        p.moveTo(bounds.x, bounds.y, i, j);
    }

    private static ArrayList<Piece> livePieces(Group table) {
        ArrayList<Piece> pieces = new ArrayList<Piece>();
        for (Actor actor : table.getChildren()) {
            if (actor instanceof Piece && ((Piece) actor).getValue() > 0) {
                pieces.add((Piece) actor);
            }
        }
        return pieces;
    }
}
