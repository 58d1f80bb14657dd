package app.ads;

import java.util.ArrayList;
import java.util.Collections;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.GridPoint2;

/**
 * Makes the boards of a mode slot from the board files in its folder. list.txt names the files
 * in level order; level n uses file ((n - 1) mod count) + 1. A board file holds the slide
 * direction (0..9, see LinkupSolver.refresh) on its first line, then the inner rows top to
 * bottom, one number per cell: 1 a slot, 0 empty, -2 a wall. The slots are dealt random pairs of
 * pictures 1..33.
 */
public final class LevelFactory {

    static final int PICTURES = 33;

    private static String folder;
    private static String[] boards;

    /** Reads the board list of the current slot. */
    public static void init() {
        folder = GameManager.current.folder;
        ArrayList<String> names = new ArrayList<String>();
        for (String line : read(folder + "list.txt").split("\n")) {
            if (line.trim().length() > 0) {
                names.add(line.trim());
            }
        }
        boards = names.toArray(new String[0]);
    }

    /** A new board for the level; the mode does not change the board. */
    public static LinkupLevel create(int level, int mode) {
        String path = folder + boards[(level - 1) % boards.length];
        ArrayList<String> rows = new ArrayList<String>();
        for (String line : read(path).split("\n")) {
            if (line.trim().length() > 0) {
                rows.add(line.trim());
            }
        }
        LinkupLevel board = new LinkupLevel();
        board.setLevel(level);
        board.setOrientation(Integer.parseInt(rows.get(0)));
        int height = rows.size() - 1;
        int width = rows.get(1).split("\\s+").length;
        board.setRow(width + 2);
        board.setCol(height + 2);
        int[][] map = board.getMap();
        int[][] orgMap = board.getOrgMap();
        ArrayList<int[]> slots = new ArrayList<int[]>();
        for (int j = 1; j <= height; j++) {
            String[] cells = rows.get(j).split("\\s+");
            for (int i = 1; i <= width; i++) {
                int v = Integer.parseInt(cells[i - 1]);
                if (v == 1) {
                    orgMap[i][j] = 1;
                    slots.add(new int[]{i, j});
                } else if (v == -2) {
                    map[i][j] = -2;
                }
            }
        }
        board.setPicCount(slots.size());
        deal(board, slots);
        return board;
    }

    /** Deals pairs into the slots until the board has a linkable pair. */
    private static void deal(LinkupLevel board, ArrayList<int[]> slots) {
        ArrayList<Integer> values = new ArrayList<Integer>();
        ArrayList<Integer> pictures = new ArrayList<Integer>();
        for (int p = 1; p <= PICTURES; p++) {
            pictures.add(p);
        }
        Collections.shuffle(pictures);
        for (int k = 0; k < slots.size() / 2; k++) {
            int p = pictures.get(k % PICTURES);
            values.add(p);
            values.add(p);
        }
        int[][] map = board.getMap();
        ArrayList<GridPoint2> path = new ArrayList<GridPoint2>();
        do {
            Collections.shuffle(values);
            for (int k = 0; k < slots.size(); k++) {
                map[slots.get(k)[0]][slots.get(k)[1]] = values.get(k);
            }
            path.clear();
            LinkupSolver.findHint(map, path, new GridPoint2(), new GridPoint2());
        } while (path.isEmpty());
    }

    private static String read(String path) {
        return Gdx.files.internal(path).readString("UTF-8");
    }
}
