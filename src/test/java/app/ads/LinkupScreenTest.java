/*
 * Drives LinkupScreen inside a libGDX app hosted by Phone. start loads the menu assets, builds the
 * screen with its two named tables, turns rows of text into a LinkupLevel and loads it; tap turns
 * a cell into a touch and lets time pass. The listener writes every callback into heard as a
 * string, so each test checks the order of events, and levelOf reads the screen's private board to
 * check the map afterwards.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.privozo.phone.Phone;

/** The board on its stage, in a libGDX app on the phone stand-in, tapped as a player taps it. */
@RunWith(RobolectricTestRunner.class)
public class LinkupScreenTest {

    LinkupScreen screen;
    Phone phone;
    /**
     * One string per callback, in the order heard; tests compare it whole or by index.
     */
    final ArrayList<String> heard = new ArrayList<String>();
    /**
     * Passed to setOrientation before the level loads, so a test must set it before calling start.
     */
    int slide = 0;

    final LinkupListener listener = new LinkupListener() {
        public void onEvent(int event) {
            heard.add("event " + event);
        }

        public void onRemoved(int combo) {
            heard.add("removed " + combo);
        }

        public void onPathSegment(Rectangle start, Rectangle end, int turnIndex) {
            heard.add("segment " + turnIndex + " " + cell(start) + "-" + cell(end));
        }

        public void onPathComplete(Rectangle start, Rectangle end) {
            heard.add("complete " + cell(start) + "-" + cell(end));
        }

        public boolean isInputEnabled() {
            return true;
        }

        public void onShuffle() {
            heard.add("shuffle");
        }

        public void onHint(Piece first, Piece second) {
            heard.add("hint " + first.getValue() + " " + second.getValue());
        }

        public void onSelectionChanged(Piece first, Piece second) {
            heard.add("selection " + cell(first) + " " + cell(second));
        }
    };

    /** The cell whose centre the bounds mark. */
    static String cell(Rectangle b) {
        // Only a 10 by 10 range is searched, so a cell outside it prints as "?"; the match is on
        // the x and y that GridUtils.getLineStart gives for the cell.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                Rectangle c = GridUtils.getLineStart(i, j);
                if (c.x == b.x && c.y == b.y) {
                    return i + "," + j;
                }
            }
        }
        return "?";
    }

    static String cell(Piece p) {
        return p == null ? "-" : p.x + "," + p.y;
    }

    void start(final String... rows) {
        phone = Phone.host(new ApplicationAdapter() {
            @Override
            public void create() {
                AssetLoader assets = new AssetLoader("menu", "xuxudata/load/menu.load");
                // Spins until update reports every asset of the load file loaded, so the screen is
                // built with its assets ready.
                while (!assets.update()) {
                    Thread.yield();
                }
                screen = new LinkupScreen(assets);
                // The tests later read linkupTable's children back by name and cast each to Piece.
                for (String name : new String[]{"linkupBgTable", "linkupTable"}) {
                    Group table = new Group();
                    table.setName(name);
                    screen.addActor(table);
                }
                screen.setListener(listener);
                Gdx.input.setInputProcessor(screen);
            }

            @Override
            public void resize(int width, int height) {
                // Passing true centres the camera, so the grid's stage coordinates line up with
                // the viewport.
                screen.getViewport().update(width, height, true);
            }

            @Override
            public void render() {
                screen.act(Gdx.graphics.getDeltaTime());
                screen.draw();
            }
        });
        LinkupLevel level = new LinkupLevel();
        // Indexed [x][y] with a ring of zeros; for example start("1#.", "...", "#1.") puts
        // pictures at 1,1 and 2,3, walls as -2, and pictures ends at 2.
        int[][] map = LinkupSolverTest.board(rows);
        level.setRow(map.length);
        level.setCol(map[0].length);
        int pictures = 0;
        for (int i = 0; i < map.length; i++) {
            for (int j = 0; j < map[0].length; j++) {
                level.getMap()[i][j] = map[i][j];
                // orgMap marks pictures with 1 and everything else, walls included, with 0.
                level.getOrgMap()[i][j] = map[i][j] > 0 ? 1 : 0;
                pictures += map[i][j] > 0 ? 1 : 0;
            }
        }
        level.setPicCount(pictures);
        level.setOrientation(slide);
        screen.loadLevel(level);
        phone.advance(1.5F);
    }

    void tap(int i, int j) {
        Rectangle c = GridUtils.getLineStart(i, j);
        // Stage y grows upward while touch y grows downward, so the cell centre is flipped against
        // Phone.HEIGHT; the 0.5 s that follows lets the tap's effects run.
        phone.tap(c.x, Phone.HEIGHT - c.y);
        phone.advance(0.5F);
    }


    private LinkupLevel levelOf() {
        try {
            // The loaded level is kept in a private field named board; any reflection failure
            // fails the test as an AssertionError.
            java.lang.reflect.Field f = LinkupScreen.class.getDeclaredField("board");
            f.setAccessible(true);
            return (LinkupLevel) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aLinkedPairLeavesTheBoardWithOneSegmentPerStraightRun() {
        // the middle run is one cell long
        start("1#.", "...", "#1.");
        tap(1, 1);
        tap(2, 3);
        // The path goes down from 1,1 to 1,2, right to 2,2, then down to 2,3: two turns and three
        // straight runs, so turnIndex counts 0 to 2 with one segment per run, and the removal is
        // heard before the second selection and the path.
        assertEquals(Arrays.asList("selection 1,1 -", "removed 2", "selection 1,1 2,3",
                "segment 0 1,1-1,2", "segment 1 1,2-2,2", "segment 2 2,2-2,3", "complete 1,1-2,3"), heard);
        LinkupLevel level = levelOf();
        assertEquals(0, level.getMap()[1][1]);
        assertEquals(0, level.getMap()[2][3]);
        assertEquals(0, level.getPicCount());
        assertTrue(level.isComplete());
        for (Actor a : screen.getRoot().<Group>findActor("linkupTable").getChildren()) {
            assertTrue(((Piece) a).getValue() <= 0);
        }
    }

    @Test
    public void aSecondTapThatCannotLinkBecomesTheSelection() {
        start("12", "..", "21");
        tap(1, 1);
        // 1,1 holds 1 and 2,1 holds 2, so no pair forms and 2,1 becomes the selection with the
        // first slot empty.
        tap(2, 1);
        assertEquals(Arrays.asList("selection 1,1 -", "selection - 2,1"), heard);
        // 1,3 holds the other 2, linked from 2,1 down, left, down; the two 1s remain, so picCount
        // is 2.
        tap(1, 3);
        assertEquals("removed 2", heard.get(2));
        assertEquals(2, levelOf().getPicCount());
        assertFalse(levelOf().isComplete());
    }

    @Test
    public void afterASlideTheNextTapStartsANewPair() {
        slide = 2;
        start("1212");
        tap(1, 1);
        // The 1s at 1,1 and 3,1 link over the 2 between them through the ring.
        tap(3, 1);
        // the 2s slid left into cells 1 and 2; the removed 1 must not pair with the 2 now in its cell
        tap(2, 1);
        assertEquals("selection 2,1 -", heard.get(heard.size() - 1));
        tap(1, 1);
        assertEquals(0, levelOf().getPicCount());
        for (Actor a : screen.getRoot().<Group>findActor("linkupTable").getChildren()) {
            assertTrue(((Piece) a).getValue() <= 0);
        }
    }

    @Test
    public void aStuckBoardIsShuffledUntilAPairLinksAndTheListenerHears() {
        start("12", "21");
        // Neither pair of "12","21" links within two turns, as LinkupSolverTest shows, so updating
        // the path shuffles and then hints, and exactly those two events are heard.
        screen.updatePath(false);
        assertEquals("shuffle", heard.get(0));
        assertEquals(2, heard.size());
        String hint = heard.get(1);
        assertTrue(hint, hint.equals("hint 1 1") || hint.equals("hint 2 2"));
        assertFalse(LinkupSolver.deadlock);
        int[][] map = levelOf().getMap();
        int[] values = {map[1][1], map[1][2], map[2][1], map[2][2]};
        Arrays.sort(values);
        // The shuffle only moves values: the four cells, sorted, still hold 1, 1, 2, 2.
        assertTrue(Arrays.equals(new int[]{1, 1, 2, 2}, values));
        for (Actor a : screen.getRoot().<Group>findActor("linkupTable").getChildren()) {
            Piece p = (Piece) a;
            assertEquals(map[p.x][p.y], p.getValue());
        }
    }
}
