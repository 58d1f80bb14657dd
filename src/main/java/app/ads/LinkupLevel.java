package app.ads;

/**
 * One board. map[i][j] holds the live cells (i left to right, j top to bottom) with an empty
 * outer ring; orgMap the cells the level started with. Values: > 0 picture, 0 empty, -1 empty
 * slot, below -1 wall. Row and col are the full sizes, ring included.
 */
public class LinkupLevel {

    private int[][] map;
    private int[][] orgMap;
    private int row;
    private int col;
    private int level;
    private int orientation;
    /** Pictures left on the board; two go with each removed pair. */
    private int picCount;
    private boolean started;
    private boolean bonus;

    private int minStage;
    private int minMode;
    private int minLevel;
    private int time;
    private int timeLast;
    private boolean timeAdd;
    private int bomb;
    private int find;
    private int refresh;

    /** Allocated on first use from row and col, so setRow and setCol come first. */
    public int[][] getMap() {
        if (map == null) {
            map = new int[row][col];
        }
        return map;
    }

    public int[][] getOrgMap() {
        if (orgMap == null) {
            orgMap = new int[row][col];
        }
        return orgMap;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    /** Inner cells across (i), without the ring. */
    public int getWidth() {
        return row - 2;
    }

    /** Inner cells down (j), without the ring. */
    public int getHeight() {
        return col - 2;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public void removePair() {
        picCount -= 2;
    }

    public boolean isComplete() {
        return picCount <= 0;
    }

    public boolean hasBonus() {
        return bonus;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void setMinStage(int minStage) {
        this.minStage = minStage;
    }

    public void setMinMode(int minMode) {
        this.minMode = minMode;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public int getTime() {
        return time;
    }

    public int getTimeLast() {
        return timeLast;
    }

    public boolean isTimeAdd() {
        return timeAdd;
    }

    public int getBomb() {
        return bomb;
    }

    public int getFind() {
        return find;
    }

    public int getRefresh() {
        return refresh;
    }
}
