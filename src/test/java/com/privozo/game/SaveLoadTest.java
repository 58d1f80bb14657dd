/*
 * Checks that a Time/easy run survives an app restart and that a finished run does not. startApp
 * closes any running Phone and starts a fresh one, and after each restart the test reads
 * GameManager's static level slots. The run links one pair by tapping grid cells, is left with the
 * back key, and is snapshotted; the new app's slot must then match that snapshot.
 */
package com.privozo.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Rectangle;
import app.ads.GameManager;
import com.badlogic.gdx.math.GridPoint2;
import app.ads.GridUtils;
import app.ads.LevelConfig;
import app.ads.LinkupSolver;
import app.ads.Navigation;
import com.privozo.phone.Phone;

/** A running game saved by the back key comes back after a restart of the app; a finished one does not. */
@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

    Phone phone;
    GameManager game;

    void startApp() {
        // Only one activity may hold the window at a time, so the previous one is closed before
        // the restart.
        if (phone != null) {
            phone.close();
        }
        phone = Phone.start(FOnetActivity.class);
        game = (GameManager) phone.activity().getApplicationListener();
        phone.until(game::isMainScreen);
    }

    /** Starts (or continues) the Time/easy slot as the menu does, and waits for taps to be taken. */
    GameScreen play() {
        // Slot 2 is the Time/easy one; afterLoad is called as the menu does, and 2 s lets the
        // screen start taking taps.
        GameManager.current = GameManager.levels[2];
        Navigation.game.afterLoad();
        phone.advance(2);
        return (GameScreen) game.getScreen();
    }

    static int[][] copy(int[][] map) {
        // The game edits the board rows in place (a link zeroes cells), so each row is cloned;
        // cloning only the outer array would share them.
        int[][] c = new int[map.length][];
        for (int i = 0; i < map.length; i++) {
            c[i] = map[i].clone();
        }
        return c;
    }

    @Test
    public void aSavedRunningGameIsRestoredAndTheBestScoreOnlyRises() {
        startApp();
        GameScreen screen = play();
        int[][] map = screen.level.getMap();
        ArrayList<GridPoint2> path = new ArrayList<GridPoint2>();
        GridPoint2 a = new GridPoint2();
        GridPoint2 b = new GridPoint2();
        LinkupSolver.findHint(map, path, a, b);
        for (GridPoint2 p : new GridPoint2[]{a, b}) {
            Rectangle c = GridUtils.getLineStart(p.x, p.y);
            // Flips y into Phone's top-left origin for the cell rectangle taken from GridUtils.
            phone.tap(c.x, Phone.HEIGHT - c.y);
        }
        phone.advance(1);
        assertEquals(0, map[a.x][a.y]);
        phone.back();
        LevelConfig saved = GameManager.current;
        int[][] savedMap = copy(map);
        int[][] savedOrgMap = copy(screen.level.getOrgMap());
        int pictures = screen.level.getPicCount();
        // One link is worth 20 stars, and it is written into the current slot.
        assertEquals(20, saved.stars);

        startApp();
        LevelConfig slot = GameManager.levels[2];
        assertSame(slot, GameManager.getAvailableLevel());
        assertFalse(slot.finished);
        assertArrayEquals(savedMap, slot.board.getMap());
        assertArrayEquals(savedOrgMap, slot.board.getOrgMap());
        assertEquals(1, slot.board.getLevel());
        assertEquals(screen.level.getOrientation(), slot.board.getOrientation());
        assertEquals(pictures, slot.board.getPicCount());
        assertEquals(20, slot.stars);
        assertEquals(20, slot.bestScore);
        assertEquals(saved.shuffle, slot.shuffle);
        assertEquals(saved.find, slot.find);
        assertEquals(saved.sumProgress, slot.sumProgress);
        assertEquals(saved.currentProgress, slot.currentProgress);
        assertEquals(saved.timed, slot.timed);

        // a new run scores less and ends at the menu
        GameManager.markAllFinished();
        screen = play();
        phone.back();
        // The back key opens the pause panel; onMenu then leaves it as the Menu button would.
        screen.onMenu(null);
        phone.advance(1);

        startApp();
        slot = GameManager.levels[2];
        assertTrue(slot.finished);
        assertNull(slot.board);
        assertNull(GameManager.getAvailableLevel());
        assertEquals(20, slot.bestScore);
    }
}
