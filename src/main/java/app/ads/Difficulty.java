package app.ads;

/**
 * Difficulty of a mode slot: each mode has an EASY and a HARD save.
 */
public enum Difficulty {
    EASY, HARD
}
