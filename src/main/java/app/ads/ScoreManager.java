package app.ads;

/**
 * The score of the board in play; reset when a new level starts.
 */
public final class ScoreManager {

    private static final ScoreManager instance = new ScoreManager();

    private int score;

    public static ScoreManager getInstance() {
        return instance;
    }

    public void reset() {
        score = 0;
    }

    public int getScore() {
        return score;
    }
}
