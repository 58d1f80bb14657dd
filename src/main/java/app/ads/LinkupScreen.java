/*
 * Scene2d stage that lays out a linkup board, turns taps and drags into pair picks, and removes
 * linked pairs. loadLevel rebuilds the background and piece actors from the level's map and queues
 * BoardStartTask 1.1 seconds later; taps are ignored until it sets boardReady. handleCardSelect
 * asks LinkupSolver for a path between two picks. When the path has more than one point it zeroes
 * both cells, refreshes the board and reports the path's straight segments to the listener.
 * updatePath then reshuffles until some pair is linkable or the board is complete. pointA and
 * pointB carry cells between the removal and the hint search.
 */
package app.ads;

import java.util.ArrayList;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class LinkupScreen extends Stage {

    public static int getMinStage() {
        return 1;
    }

    public static int getMinLevel() {
        return 1;
    }

    public static int getMinMode() {
        return 1;
    }

    /**
     * Indexed directly by a cell's positive map value, so entry 0 is never read by loadLevel. The
     * 45 entries cover values 1 to 44, and a larger value would index past the array.
     */
    static final String[] iconNames = new String[]{
            "icon1",
            "icon1",
            "icon2",
            "icon3",
            "icon4",
            "icon5",
            "icon6",
            "icon7",
            "icon8",
            "icon9",
            "icon10",
            "icon11",
            "icon12",
            "icon13",
            "icon14",
            "icon15",
            "icon16",
            "icon17",
            "icon18",
            "icon19",
            "icon20",
            "icon21",
            "icon22",
            "icon23",
            "icon24",
            "icon25",
            "icon26",
            "icon27",
            "icon28",
            "icon29",
            "icon30",
            "icon31",
            "icon32",
            "icon33",
            "icon33",
            "r1",
            "r2",
            "s1",
            "s2",
            "t1",
            "t2",
            "u1",
            "u2",
            "v1",
            "v2"};

    private Group linkupTable;
    private Group bgTable;
    private LinkupLevel board;
    private LinkupListener listener;
    private ArrayList<GridPoint2> pathPoints = new ArrayList<GridPoint2>();
    private ArrayList<Image> bgSprites = new ArrayList<Image>();
    /**
     * Counts removed pairs; loadLevel does not reset it.
     */
    private int stepIndex = -1;
    private AssetLoader assets;

    public LinkupScreen(AssetLoader assets) {
        // The viewport keeps at least 480x800 world units and extends one axis to fit other aspect
        // ratios.
        super(new ExtendViewport(480.0F, 800.0F));
        this.assets = assets;
    }

    public final void setListener(LinkupListener listener) {
        this.listener = listener;
    }

    /**
     * Needs actors named linkupTable and linkupBgTable already under the stage root.
     */
    public final void loadLevel(LinkupLevel board) {
        // Blocks picks until the delayed BoardStartTask runs, and drops any pick left from the
        // last board.
        this.boardReady = false;
        this.board = board;
        this.selectedCard = null;
        // GridUtils is sized from the full map, border included, before any cell bounds are
        // requested.
        GridUtils.init(board.getMap().length, board.getMap()[0].length);
        int[][] map = board.getMap();
        int[][] orgMap = board.getOrgMap();
        this.linkupTable = this.getRoot().findActor("linkupTable");
        this.bgTable = this.getRoot().findActor("linkupBgTable");
        this.linkupTable.setVisible(true);
        this.bgTable.clearChildren();
        this.linkupTable.clearChildren();

        Rectangle bounds;

        int width = board.getWidth();
        int height = board.getHeight();

        // Both loops skip the outer border row and column on each side.
        for (int r = 1; r < map.length - 1; r++) {
            for (int c = 1; c < map[0].length - 1; c++) {
                bounds = GridUtils.getCellBounds(r, c);
                // Background tiles follow orgMap, the starting layout, so cells already emptied in
                // a resumed game still get a tile. Each tile is inset 2 units on every side.
                if (orgMap[r][c] > 0) {
                    Image bg = new Image(this.assets.getImage("Game/cardbg"));
                    bg.setPosition(2 + bounds.getX(), 2 + bounds.getY());
                    bg.setSize(bounds.getWidth() - 4, bounds.getHeight() - 4);
                    this.bgTable.addActor(bg);
                }
                if (map[r][c] != 0) {
                    int v = map[r][c];
                    Piece card;
                    // A negative value makes a value-0 piece with no texture; a 0 cell gets no
                    // actor at all.
                    if (v < 0) {
                        card = new Piece(0, r, c);
                    } else {
                        card = new Piece(v, r, c);
                        if (v > 0) {
                            TextureRegionDrawable texture = new TextureRegionDrawable(this.assets.getRegion("Game", iconNames[v]));
                            card.setDrawable(texture);
                        }

                    }

                    // -1 marks a hidden placeholder. It stays in the table as an invisible actor,
                    // and its map cell becomes 0, like a removed pair.
                    if (map[r][c] == -1) {
                        card.setVisible(false);
                        map[r][c] = 0;
                    }

                    card.setOrigin(bounds.getWidth() / 2, bounds.getHeight() / 2);
                    card.setSize(bounds.getWidth(), bounds.getHeight());
                    card.setPosition(bounds.getX(), bounds.getY());
                    card.setPosX(bounds.getX());
                    card.setPosY(bounds.getY());
                    // Each piece starts fully transparent; fadeInFromEdge brings it in using board
                    // size, cell and orientation.
                    card.getColor().a = 0.0F;
                    card.fadeInFromEdge(width, height, r, c, board.getOrientation());
                    this.linkupTable.addActor(card);
                }
            }
        }

        // 启动表格
        this.linkupTable.addAction(Actions.sequence(Actions.delay(1.1F), Actions.run(new BoardStartTask(this))));

        // Every pooled sprite is hidden, stripped of actions and sized to one cell, measured from
        // cell (1,1).
        Rectangle any = GridUtils.getCellBounds(1, 1);
        for (int i = 0; i < this.bgSprites.size(); i++) {
            Image bg = this.bgSprites.get(i);
            bg.setVisible(false);
            bg.setSize(any.getWidth(), any.getHeight());
            bg.setOrigin(any.getWidth() / 2, any.getHeight() / 2);
            bg.clearActions();
        }
    }

    /**
     * Package-private so BoardStartTask can set it. The touch handlers, handleCardSelect and
     * shuffleBoard all check it.
     */
    boolean boardReady = false;
    /**
     * Grid cells of the last removed pair, passed to findHint and then read back to look up the
     * hinted pieces.
     */
    public GridPoint2 pointA = new GridPoint2();
    public GridPoint2 pointB = new GridPoint2();
    Vector2 touchPoint = new Vector2();
    /**
     * First pick of a pair, or null when none is held.
     */
    Piece selectedCard = null;
    /**
     * Reused by every updatePath call; cleared before each search.
     */
    ArrayList hintPath = new ArrayList();

    /**
     * Linear scan of the table's children by grid cell, casting each to Piece. With no match it
     * returns the last child checked, or null for an empty table.
     */
    private Piece findCard(int x, int y) {
        Piece result = null;
        for (int i = 0; i < linkupTable.getChildren().size; i++) {
            result = (Piece) linkupTable.getChildren().get(i);
            if (result.x == x && result.y == y) {
                break;
            }
        }
        return result;
    }

    /**
     * The first tap selects a piece. A second tap on another piece looks for a path. With more
     * than one path point both pieces are removed; otherwise the second piece becomes the
     * selection. Pieces with value <= 0, pieces still moving, and the selected piece itself are
     * ignored.
     */
    private void handleCardSelect(Actor actor) {

        Piece card = (Piece) actor;
        // Value-0 placeholders from loadLevel can never be picked.
        if (card.getValue() <= 0) {
            return;
        }

        if (card.isMoving()) {
            return;
        }

        if (selectedCard != null && selectedCard.equals(card)) {
            return;
        }

        if (card.equals(selectedCard)) {
            return;
        }

        // First pick: it is reported as (card, null) and kept, with no path search yet.
        if (selectedCard == null) {

            listener.onSelectionChanged(card, null);
            selectedCard = card;
            return;
        }

        Piece lastCard = selectedCard;
        // The second pick needs boardReady; the first pick above is taken without it.
        if (!boardReady) {
            return;
        }

        if (lastCard == null) {
            return;
        }

        if (card == null) {
            return;
        }

        int[][] map = board.getMap();
        // pathPoints is shared across calls, so it is cleared before findPath fills it.
        LinkupSolver.clearPath(pathPoints);
        LinkupSolver.findPath(map, pathPoints, lastCard.x, lastCard.y, card.x, card.y);

        pointA.x = lastCard.x;
        pointA.y = lastCard.y;

        pointB.x = card.x;
        pointB.y = card.y;
        if (pathPoints.size() > 1) {

            // A first piece with value 20 raises listener event 8.
            if (lastCard.getValue() == 21) {
            } else if (lastCard.getValue() == 20) {
                this.listener.onEvent(8);
            } else if (lastCard.getValue() == 19) {
            } else if (lastCard.getValue() == 22) {
            }

            // Bonus event 1 fires before the pair is removed.
            if (board.hasBonus()) {
                this.listener.onEvent(1);
            }

            Piece.onResume();
            Piece.onResume();
            Piece.isLocked();

            // Both pieces are animated out and their map cells zeroed before the solver refresh,
            // so the refresh sees them as empty.
            CardEffects.animateRemove(lastCard);
            lastCard.clearValue();
            card.clearValue();

            CardEffects.animateRemove(card);
            int[][] m = board.getMap();
            m[lastCard.x][lastCard.y] = 0;
            m[card.x][card.y] = 0;
            this.stepIndex++;

            board.removePair();

            this.listener.onRemoved(2);

            // The refresh runs first; updatePath(true) then guarantees a linkable pair but shows
            // no hint.
            LinkupSolver.refresh(this.linkupTable, board);
            updatePath(true);

            boolean isDeadlock = LinkupSolver.deadlock;
            this.listener.onSelectionChanged(lastCard, card);
            // A slide may have moved another piece into the removed first piece's cell.
            this.selectedCard = null;
            // Splits the path into straight segments. When a point differs from lastTurn in both x
            // and y, the previous point was a corner, so lastTurn to previous is reported.
            // Example: the path (0,0),(0,1),(1,1) reports (0,0)-(0,1) as turn 0 inside the loop
            // and (0,1)-(1,1) as turn 1 after it.
            if (pathPoints.size() >= 2) {
                GridPoint2 lastTurn = pathPoints.get(0);
                GridPoint2 previous = null;
                int turnIndex = 0;
                for (int index = 1; index < pathPoints.size(); ++index) {
                    GridPoint2 point = pathPoints.get(index);
                    if (lastTurn.x != point.x && lastTurn.y != point.y) {
                        // the previous point is the corner that ends this straight segment
                        Rectangle lineStart = GridUtils.getLineStart(lastTurn.x, lastTurn.y);
                        Rectangle lineEnd = GridUtils.getLineEnd(previous.x, previous.y);
                        this.listener.onPathSegment(lineStart, lineEnd, turnIndex);
                        turnIndex++;
                        lastTurn = previous;
                        previous = point;
                    } else {
                        previous = point;
                    }
                }
                // The final segment runs from the last corner to the end point; it is skipped when
                // the path ends on that corner.
                GridPoint2 lastPoint = pathPoints.get(pathPoints.size() - 1);
                if (!lastTurn.equals(lastPoint)) {
                    Rectangle lineStart = GridUtils.getLineStart(lastTurn.x, lastTurn.y);
                    Rectangle lineEnd = GridUtils.getLineEnd(lastPoint.x, lastPoint.y);
                    this.listener.onPathSegment(lineStart, lineEnd, turnIndex);
                }
                // After the segments, one call spans the whole path from its first point to its
                // last.
                Rectangle pathStart = GridUtils.getLineStart(pathPoints.get(0).x, pathPoints.get(0).y);
                Rectangle pathEnd = GridUtils.getLineEnd(
                        pathPoints.get(pathPoints.size() - 1).x,
                        pathPoints.get(pathPoints.size() - 1).y
                );

                this.listener.onPathComplete(pathStart, pathEnd);
            }

        } else {
            // No link: the new piece replaces the pick and is reported as (null, card).
            this.selectedCard = card;
            this.listener.onSelectionChanged(null, this.selectedCard);
        }

    }

    /**
     * Dragging selects each visible piece the pointer passes, so a swipe across two pieces can
     * pick a pair.
     */
    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        if (this.listener.isInputEnabled()) {
            this.touchPoint.y = screenY;
            this.touchPoint.x = screenX;
            // Converts screen pixels, with y growing downward, into stage coordinates before the
            // hit test.
            this.screenToStageCoordinates(this.touchPoint);
            Actor actor = this.linkupTable.hit(touchPoint.x, touchPoint.y, false);
            if (boardReady && actor != null && actor.isVisible()) {
                handleCardSelect(actor);
            }

        }
        // The event still goes on to the stage's own handling, whatever happened above.
        return super.touchDragged(screenX, screenY, pointer);
    }

    /**
     * The same pick flow as touchDragged, for a single tap.
     */
    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        if (this.listener.isInputEnabled()) {
            this.touchPoint.x = x;
            this.touchPoint.y = y;
            this.screenToStageCoordinates(this.touchPoint);
            Actor actor = this.linkupTable.hit(this.touchPoint.x, this.touchPoint.y, false);
            if (this.boardReady && actor != null && actor.isVisible()) {
                this.handleCardSelect(actor);
            }

        }
        return super.touchDown(x, y, pointer, button);
    }


    /**
     * Does nothing before the board is ready. A held pick stays selected while the pieces are
     * reshuffled and the solver refreshed.
     */
    public final void shuffleBoard() {
        if (!this.boardReady) {
            return;
        }
        if (this.selectedCard != null) {
            Piece.onResume();
        }
        LinkupSolver.shuffle(this.linkupTable, this.board.getMap());
        LinkupSolver.refresh(this.linkupTable, this.board);
    }

    /**
     * Searches for any linkable pair. While none is found and the board is not complete, it
     * reshuffles, refreshes and searches again, so it returns only with a pair or a finished
     * board. onShuffle fires once if any reshuffle happened.
     */
    public final void updatePath(boolean skipHint) {
        LinkupSolver.clearPath(hintPath);
        LinkupSolver.findHint(this.board.getMap(), hintPath, this.pointA, this.pointB);
        boolean changed = false;
        while (hintPath.isEmpty() && !board.isComplete()) {
            changed = true;
            LinkupSolver.shuffle(linkupTable, board.getMap());
            LinkupSolver.refresh(linkupTable, board);
            LinkupSolver.findHint(board.getMap(), hintPath, pointA, pointB);
        }

        if (changed) {
            listener.onShuffle();
        }


        // skipHint true, as after a removal, suppresses onHint; the hinted pieces are found
        // through pointA and pointB.
        if (!skipHint && !hintPath.isEmpty()) {
            listener.onHint(findCard(pointA.x, pointA.y), findCard(pointB.x, pointB.y));
        }

    }

    public final void refreshBackground() {
        // Only removes the background tiles; nothing rebuilds them until the next loadLevel.
        this.bgTable.clearChildren();
    }

    public final void disableInput() {
        // Input is turned off only by hiding the piece table; shuffleBoard and updatePath still
        // run.
        this.linkupTable.setVisible(false);
    }

    public final void enableInput() {
        this.linkupTable.setVisible(true);
    }

    /** Drops the current pick, so the next tap starts a new pair. */
    public final void clearSelection() {
        this.selectedCard = null;
    }

}
