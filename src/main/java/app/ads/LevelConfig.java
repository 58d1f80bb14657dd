/*
 * Builds the per-mode settings for a linkup game and restores any unfinished board saved in libGDX
 * preferences. Each of the four create factories sets shuffle, hint and time values by difficulty
 * and fills in folder, mode name and difficulty text. Only then does it call load, because load
 * names its preferences file from mode name plus difficulty. load replaces the counters with saved
 * values only when the saved game is unfinished. mapToString and fillMap turn a board's inner
 * cells into a comma-separated string and back.
 */
package app.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class LevelConfig {


    public LinkupLevel board;

    public String folder;
    public String modeName;
    public String difficulty;
    /**
     * Set by each factory after load: 1 Leisure, 2 Time, 3 Challenge, 4 Survival.
     */
    public int modeType = 0;


    public int bestScore = 0;
    public int stars = 0;

    /**
     * -1 means no shuffle budget; createTime keeps it, and reset then copies -1 back from
     * shuffleMax.
     */
    public int shuffle = -1;
    public int shuffleMax = -1;
    public boolean hasShuffle = false;
    public int find = 0;
    public int findMax = 0;
    public int timeLimit = -1;
    public int stepsMax = -1;
    public int sumProgress = -1;
    public int currentProgress = -1;
    public boolean timed = false;
    /**
     * Defaults to true, so a mode with no saved preferences starts fresh and restores no board.
     */
    public boolean finished = true;
    public boolean active = true;
    public boolean endless = false;


    /**
     * Leisure is untimed. EASY gets 3 shuffles and 10 hints, any other difficulty 6 and 15, with a
     * progress total of 100.
     */
    public static LevelConfig createLeisure(Difficulty type) {
        LevelConfig config = new LevelConfig();
        byte value;
        if (type == Difficulty.EASY) {
            value = 3;
        } else {
            value = 6;
        }

        config.shuffle = value;
        if (type == Difficulty.EASY) {
            value = 10;
        } else {
            value = 15;
        }

        config.find = value;
        // The max values are taken before load, so reset restores the factory budgets even after
        // load has put saved counts into shuffle and find.
        config.shuffleMax = config.shuffle;
        config.findMax = config.find;
        config.timeLimit = -1;
        config.timed = false;
        config.hasShuffle = true;
        config.sumProgress = 100;
        String text;
        if (type == Difficulty.EASY) {
            text = "xuxudata/lev/easy/";
        } else {
            text = "xuxudata/lev/hard/";
        }

        config.folder = text;
        config.modeName = "Leisure";
        if (type == Difficulty.EASY) {
            text = "easy";
        } else {
            text = "hard";
        }

        config.difficulty = text;
        // load must follow the modeName and difficulty assignments, which form its preferences
        // name, e.g. linkup3Leisureeasy.
        config.load();
        config.modeType = 1;
        return config;
    }

    /**
     * Skips the one-cell border on every side and writes the inner cells row by row, each followed
     * by a comma. A 4x4 array whose inner cells are 1,2 / 3,4 gives "1,2,3,4,".
     */
    public static String mapToString(int[][] cells) {
        String result = "";
        for (int i = 1; i < cells.length - 1; i++) {
            for (int j = 1; j < cells[0].length - 1; j++) {
                result = result + cells[i][j];
                result = result + ",";
            }
        }
        return result;
    }

    /**
     * Fills the inner cells in row-major order, starting at (1,1) and wrapping when col reaches
     * the last border column. For a 4x4 array the values land in (1,1), (1,2), (2,1), (2,2). A
     * non-integer entry throws NumberFormatException, and more values than inner cells run past
     * the array.
     */
    private static void fillMap(String[] values, int[][] cells) {
        int row = 1;
        int col = 1;

        for (int i = 0; i < values.length; i++) {
            if (col >= cells[0].length - 1) {
                row++;
                col = 1;
            }
            cells[row][col] = Integer.valueOf(values[i]);
            // Negative saved values are clamped to 0.
            if (cells[row][col] <= 0) {
                cells[row][col] = 0;
            }
            col++;
        }
    }

    /**
     * Time gives no shuffle budget (-1) and is timed: EASY gets 3 hints and 200 as its limit, any
     * other difficulty 6 and 320.
     */
    public static LevelConfig createTime(Difficulty type) {
        LevelConfig config = new LevelConfig();
        int value;
        config.shuffle = -1;
        if (type == Difficulty.EASY) {
            value = 3;
        } else {
            value = 6;
        }

        config.find = value;
        config.shuffleMax = config.shuffle;
        config.findMax = config.find;
        if (type == Difficulty.EASY) {
            value = 200;
        } else {
            value = 320;
        }

        config.timeLimit = value;
        config.timed = true;
        String text;
        if (type == Difficulty.EASY) {
            text = "xuxudata/lev/easy/";
        } else {
            text = "xuxudata/lev/hard/";
        }

        config.folder = text;
        config.modeName = "Time";
        if (type == Difficulty.EASY) {
            text = "easy";
        } else {
            text = "hard";
        }

        config.difficulty = text;
        config.load();
        config.modeType = 2;
        return config;
    }

    /**
     * Challenge is timed: EASY gets 6 shuffles, 3 hints and a limit of 160, any other difficulty
     * 12, 5 and 220.
     */
    public static LevelConfig createChallenge(Difficulty type) {
        LevelConfig config = new LevelConfig();
        int value;
        if (type == Difficulty.EASY) {
            value = 6;
        } else {
            value = 12;
        }

        config.shuffle = value;
        if (type == Difficulty.EASY) {
            value = 3;
        } else {
            value = 5;
        }

        config.find = value;
        config.hasShuffle = true;
        config.shuffleMax = config.shuffle;
        config.findMax = config.find;
        if (type == Difficulty.EASY) {
            value = 160;
        } else {
            value = 220;
        }

        config.timeLimit = value;
        config.timed = true;
        String text;
        if (type == Difficulty.EASY) {
            text = "xuxudata/lev/easy/";
        } else {
            text = "xuxudata/lev/hard/";
        }

        config.folder = text;
        config.modeName = "Challenge";
        if (type == Difficulty.EASY) {
            text = "easy";
        } else {
            text = "hard";
        }

        config.difficulty = text;
        config.load();
        config.modeType = 3;
        return config;
    }

    /**
     * Survival gets 3 or 6 shuffles and hints and a limit of 180 or 260. It is endless, and timed
     * stays false even though a limit is set.
     */
    public static LevelConfig createSurvival(Difficulty type) {
        LevelConfig config = new LevelConfig();
        int value;
        if (type == Difficulty.EASY) {
            value = 3;
        } else {
            value = 6;
        }

        config.shuffle = value;
        if (type == Difficulty.EASY) {
            value = 3;
        } else {
            value = 6;
        }

        config.find = value;
        config.shuffleMax = config.shuffle;
        config.findMax = config.find;
        config.hasShuffle = true;
        if (type == Difficulty.EASY) {
            value = 180;
        } else {
            value = 260;
        }

        config.timeLimit = value;
        config.timed = false;
        String text;
        if (type == Difficulty.EASY) {
            text = "xuxudata/lev/easy/";
        } else {
            text = "xuxudata/lev/hard/";
        }

        config.folder = text;
        config.modeName = "Survival";
        if (type == Difficulty.EASY) {
            text = "easy";
        } else {
            text = "hard";
        }

        config.difficulty = text;
        config.endless = true;
        config.load();
        config.modeType = 4;
        return config;
    }

    /**
     * finish and bestScore are always read. The board and counters are read only for an unfinished
     * game. Each getter falls back to the field's current value, so factory values survive missing
     * keys.
     */
    private void load() {
        Preferences pref = Gdx.app.getPreferences("linkup3" + modeName + difficulty);
        finished = pref.getBoolean("finish", finished);

        bestScore = pref.getInteger("bestScore", bestScore);

        if (!finished) {
            board = new LinkupLevel();
            board.setRow(pref.getInteger("row", 0));
            board.setCol(pref.getInteger("col", 0));

            // Both maps are saved as comma-separated inner cells, the format mapToString writes,
            // and fillMap writes them into the board's own arrays.
            String[] values = pref.getString("map").split(",");
            fillMap(values, board.getMap());
            values = pref.getString("orgMap").split(",");
            fillMap(values, board.getOrgMap());
            board.setOrientation(pref.getInteger("orientation", 0));
            board.setLevel(pref.getInteger("level", 0));

            stars = pref.getInteger("stars", stars);
            shuffle = pref.getInteger("shuffle", shuffle);
            find = pref.getInteger("find", find);
            sumProgress = pref.getInteger("sumProgress", sumProgress);
            currentProgress = pref.getInteger("currentProgress", currentProgress);
            board.setPicCount(pref.getInteger("sumPic", board.getPicCount()));
            // Saved under the key timeAutoHead; a stored value can switch timing for a resumed
            // game either way.
            timed = pref.getBoolean("timeAutoHead", timed);

        }
    }

    /**
     * Writes finish=true and flushes at once, so the next load for this mode and difficulty
     * restores no board.
     */
    public final void markFinished() {
        Preferences pref = Gdx.app.getPreferences("linkup3" + modeName + difficulty);
        finished = true;
        pref.putBoolean("finish", true);
        pref.flush();
    }

    public final boolean hasTimeLimit() {
        // Leisure's -1 gives false; the other factories set positive limits.
        return timeLimit > 0;
    }

    /**
     * Restores the budgets from their max values and zeroes stars and progress; timeLimit,
     * bestScore and the board are left unchanged.
     */
    public final void reset() {
        shuffle = shuffleMax;
        find = findMax;
        stars = 0;
        currentProgress = 0;
    }


}
