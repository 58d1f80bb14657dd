/*
 * Drives the game end to end through its activity: each test starts FOnetActivity on a Phone,
 * waits for the menu, and reaches each feature by screen taps, the back key, or direct writes to
 * the game screen's counters and board. The helpers share the fields phone and game, so start()
 * must run before any of them, and close() tears the activity down after each test. tap turns an
 * actor's centre into screen pixels and then lets game time pass. shown, piece and linkPair read
 * the current screen to find what to tap or to check.
 */
package com.privozo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import app.ads.GameManager;
import app.ads.GameSettings;
import app.ads.GameState;
import com.badlogic.gdx.math.GridPoint2;
import app.ads.ImageActor;
import app.ads.LevelConfig;
import app.ads.LinkupSolver;
import app.ads.Piece;
import app.ads.SwitchWidget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lantara.brqzrc.tool.ui.StageScreen;
import com.privozo.phone.Phone;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game's jobs, run from the launcher start on the phone stand-in by tapping the screens. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
	/**
	 * Both are set by start(); every helper below reads them, so a test must call start()
	 * (directly or through toMemoryGame) first.
	 */
	Phone phone;
	GameManager game;

	GameManager start() {
		phone = Phone.start(FOnetActivity.class);
		game = ((FOnetActivity) phone.activity()).game;
		return game;
	}

	@After
	public void close() {
		phone.close();
	}

	StageScreen screen() {
		return (StageScreen) game.getScreen();
	}

	/**
	 * Throws ClassCastException when the current screen is the menu or loading screen, so call it
	 * only once a run has begun.
	 */
	GameScreen gs() {
		return (GameScreen) game.getScreen();
	}

	/** Taps the middle of a named actor of a layout of the current screen, then lets it animate. */
	void tap(String layout, String name) {
		Actor a = screen().getXml(layout).findActor(name);
		assertNotNull(layout + "/" + name, a);
		tap(a);
	}

	void tap(Actor a) {
		tap(a, 1);
	}

	void tap(Actor a, float seconds) {
		// The actor's centre goes from local to stage coordinates and then to screen pixels with a
		// top-left origin, which is what Phone.tap takes.
		Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		screen().getStage().stageToScreenCoordinates(v);
		phone.tap(v.x, v.y);
		// Phone.advance runs at least one frame, so seconds of 0 still gives one frame after the
		// four frames of the tap itself.
		phone.advance(seconds);
	}

	boolean shown(String layout, String name) {
		Actor a = screen().getXml(layout).findActor(name);
		// Walks up toward the root and stops at the first ancestor that is hidden or fully
		// transparent; reaching null means every level was visible with alpha above zero. An actor
		// that the layout lacks also ends at null and counts as shown.
		while (a != null && a.isVisible() && a.getColor().a > 0) {
			a = a.getParent();
		}
		return a == null;
	}

	/** Runs frames until the loading is over and the menu is up. */
	void menu() {
		// until waits in real time, up to 60 s, because assets load on their own thread;
		// advance(1) then runs 40 frames of 0.025 s for the menu to settle.
		phone.until(game::isMainScreen);
		phone.advance(1);
	}

	/** From the menu, Play, then the mode and the difficulty. */
	void play(String mode, String difficulty) {
		menu();
		tap("main", "play");
		tap("main", mode);
		tap("main", difficulty);
		phone.advance(1);
	}

	Piece piece(GridPoint2 p) {
		Group table = screen().getStage().getRoot().findActor("linkupTable");
		for (Actor a : table.getChildren()) {
			// Matches by grid cell rather than by screen position, and skips hidden children that
			// share the cell; returns null when no visible piece has it.
			if (a instanceof Piece && ((Piece) a).x == p.x && ((Piece) a).y == p.y && a.isVisible()) {
				return (Piece) a;
			}
		}
		return null;
	}

	/** Links the first linkable pair by tapping both tiles; returns it. */
	GridPoint2[] linkPair() {
		GridPoint2 a = new GridPoint2(), b = new GridPoint2();
		// findHint writes a linkable pair into a and b; the path list it fills is not used here.
		LinkupSolver.findHint(gs().level.getMap(), new ArrayList(), a, b);
		tap(piece(a));
		tap(piece(b));
		return new GridPoint2[] {a, b};
	}

	void clearBoard() {
		// a random board can get stuck several times, and each reshuffle spends a shuffle
		gs().afShuffle.counter().setValue(99);
		// Each link takes two tiles off, so the cap of 100 only stops a board that never
		// completes, and the assert below then reports it.
		for (int i = 0; i < 100 && !gs().level.isComplete(); i++) {
			linkPair();
		}
		assertTrue(gs().level.isComplete());
		phone.advance(2);
	}

	@Test
	public void bootShowsLoadingThenMenuWithSwitchesThatPersist() {
		start();
		// Checked before any waiting, because the loading screen is the first one shown.
		assertTrue(game.getScreen() instanceof LoadScreen);
		menu();
		assertTrue(game.getScreen() instanceof MainScreen);
		assertTrue(shown("main", "play"));
		tap("main", "music");
		// A default of true is passed, so false proves the tap turned music off and stored it; the
		// button reads as checked in the off state.
		assertFalse(Gdx.app.getPreferences(GameSettings.getInstance().getPrefsName()).getBoolean("music", true));
		assertTrue(((com.badlogic.gdx.scenes.scene2d.ui.Button) screen().getXml("main").findActor("music")).isChecked());
		tap("main", "sound");
		assertFalse(Gdx.app.getPreferences(GameSettings.getInstance().getPrefsName()).getBoolean("sound", true));
	}

	@Test
	public void modeAndDifficultyStartLevelOneWithTheSlotsCounters() {
		start();
		play("time", "easy");
		// Time mode on easy uses slot 2, and the new run takes its find count and time limit from
		// that slot.
		LevelConfig slot = GameManager.levels[2];
		assertSame(slot, GameManager.current);
		assertEquals(1, gs().level.getLevel());
		assertEquals(slot.find, gs().afFind.counter().getValue());
		assertEquals(slot.timeLimit, gs().progressBar.getSumProgress());
		assertTrue(gs().stateMachine.isInState(GameState.GAME_RUN));
	}

	@Test
	public void savedGameIsOfferedAndRestoredAndNewGameAsksFirst() {
		start();
		play("leisure", "easy");
		linkPair();
		String map = LevelConfig.mapToString(gs().level.getMap());
		phone.back();
		phone.advance(1);
		tap("pause", "save");
		phone.advance(1);
		assertTrue(game.getScreen() instanceof MainScreen);
		assertTrue(shown("main", "load"));
		tap("main", "new");
		// Negative keeps the saved game, so Load is still offered; the positive button below
		// discards it and goes on to the mode choice.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		phone.advance(1);
		assertTrue(shown("main", "load"));
		tap("main", "load");
		assertEquals(map, LevelConfig.mapToString(gs().level.getMap()));
		phone.back();
		phone.advance(1);
		tap("pause", "save");
		tap("main", "new");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		phone.advance(2);
		assertTrue(shown("main", "leisure"));
	}

	@Test
	public void linkingHintAndStuckBoard() {
		start();
		play("challenge", "easy");
		int pics = gs().level.getPicCount();
		GridPoint2[] p = linkPair();
		// A link empties both cells to 0 and is worth 20 stars.
		assertEquals(0, gs().level.getMap()[p[0].x][p[0].y]);
		assertEquals(0, gs().level.getMap()[p[1].x][p[1].y]);
		assertEquals(pics - 2, gs().level.getPicCount());
		assertEquals(20, gs().sumStars);
		int finds = gs().afFind.counter().getValue();
		tap("top", "find");
		assertEquals(finds - 1, gs().afFind.counter().getValue());
		assertTrue(gs().selected1.isVisible());
		// With no finds left, the hint does nothing and the counter stays at 0 instead of going
		// negative.
		gs().afFind.counter().setValue(0);
		tap("top", "find");
		assertEquals(0, gs().afFind.counter().getValue());
		// a stuck board is reshuffled and spends a shuffle; with none left the game is over
		gs().afShuffle.counter().setValue(1);
		// After stick no pair remains; the first check spends the one shuffle and play goes on,
		// and the second, with none left, ends in the over panel.
		stick(gs().level.getMap());
		gs().linkupScreen.updatePath(true);
		phone.advance(1);
		assertEquals(0, gs().afShuffle.counter().getValue());
		assertTrue(gs().stateMachine.isInState(GameState.GAME_RUN));
		stick(gs().level.getMap());
		gs().linkupScreen.updatePath(true);
		phone.advance(3);
		assertTrue(shown("over", "best"));
	}

	/** Leaves every picture value once on the board, so no pair is left to link. */
	static void stick(int[][] map) {
		// Numbers every non-empty cell 1, 2, 3 and so on in column order, so no two tiles share a
		// value, while empty cells stay 0 and the tile count is unchanged. Example: columns {5, 0,
		// 5} and {3} become {1, 0, 2} and {3}.
		int v = 1;
		for (int[] col : map) {
			for (int j = 0; j < col.length; j++) {
				if (col[j] > 0) {
					col[j] = v++;
				}
			}
		}
	}

	@Test
	public void shopBuysOnlyWithHundredStars() {
		start();
		play("leisure", "easy");
		int finds = gs().afFind.counter().getValue();
		tap("top", "back");
		assertTrue(gs().stateMachine.isInState(GameState.GAME_SHOP));
		// The run has no stars yet, so this buy is refused; at exactly 100 the next one adds 5
		// finds and takes all 100.
		tap("shop", "buyFind");
		assertEquals(finds, gs().afFind.counter().getValue());
		gs().sumStars = 100;
		tap("shop", "buyFind");
		phone.advance(1);
		assertEquals(finds + 5, gs().afFind.counter().getValue());
		assertEquals(0, gs().sumStars);
		assertTrue(gs().stateMachine.isInState(GameState.GAME_RUN));
	}

	@Test
	public void pauseResumeRetryAndMenu() {
		start();
		play("leisure", "easy");
		phone.back();
		phone.advance(1);
		assertTrue(gs().stateMachine.isInState(GameState.GAME_PAUSE));
		// Pausing hides the board table, and resuming shows it again.
		assertFalse(screen().getStage().getRoot().findActor("linkupTable").isVisible());
		tap("pause", "resume");
		assertTrue(gs().stateMachine.isInState(GameState.GAME_RUN));
		assertTrue(screen().getStage().getRoot().findActor("linkupTable").isVisible());
		linkPair();
		tap("top", "pause");
		tap("pause", "retry");
		assertEquals(0, gs().sumStars);
		assertEquals(1, gs().level.getLevel());
		phone.back();
		phone.advance(1);
		tap("pause", "menu");
		phone.advance(1);
		assertTrue(game.getScreen() instanceof MainScreen);
		// Going to the menu after the retried run leaves slot 0 marked finished.
		assertTrue(GameManager.levels[0].finished);
	}

	@Test
	public void timeRunsOutWithWarningThenTimeUpPanel() {
		start();
		play("time", "easy");
		// The progress bar is written directly; two seconds later the warning table shows, and ten
		// more end the run with the time-up panel.
		gs().progressBar.setProgress(11);
		phone.advance(2);
		assertTrue(gs().getXml("game").findTable("warn").isVisible());
		phone.advance(10);
		assertTrue(shown("timeup", "best"));
		assertTrue(gs().getXml("timeup").findLabel("score").getText().toString().startsWith("Score: "));
	}

	@Test
	public void levelCompleteAwardsACardThenNextLevel() {
		start();
		play("leisure", "easy");
		clearBoard();
		assertTrue(shown("cong", "title"));
		phone.advance(2);
		int finds = gs().afFind.counter().getValue(), shuffles = gs().afShuffle.counter().getValue();
		int stars = gs().sumStars;
		Group card = (Group) screen().getXml("award").findActor("c0");
		int tag = ((SwitchWidget) card.findActor("card")).getTag();
		tap(card);
		phone.advance(3);
		// Expected counters per card tag: 1 adds a find, 2 adds a shuffle, and 3 to 6 add 100,
		// 500, 1000 or 5000 stars; any other tag adds nothing. Example: tag 4 with 60 stars
		// expects 560.
		int[] gain = {finds + (tag == 1 ? 1 : 0), shuffles + (tag == 2 ? 1 : 0),
				stars + (tag == 3 ? 100 : tag == 4 ? 500 : tag == 5 ? 1000 : tag == 6 ? 5000 : 0)};
		assertEquals(gain[0], gs().afFind.counter().getValue());
		assertEquals(gain[1], gs().afShuffle.counter().getValue());
		assertEquals(gain[2], gs().sumStars);
		tap("award", "next");
		phone.advance(3);
		assertEquals(2, gs().level.getLevel());
	}

	/** Level 3 cleared, its award taken: the memory game comes next. */
	void toMemoryGame() {
		start();
		play("leisure", "easy");
		// Jumps straight to level 3, so clearing it makes the next level the memory game.
		gs().newLevel(3);
		clearBoard();
		phone.advance(2);
		tap("award", "c0");
		phone.advance(3);
		tap("award", "next");
		phone.advance(3);
	}

	@Test
	public void everyThirdLevelTheMemoryGame() {
		toMemoryGame();
		int shuffles = gs().afShuffle.counter().getValue(), stars = gs().sumStars;
		ImageActor[] byId = new ImageActor[16];
		for (int i = 0; i < 16; i++) {
			ImageActor c = (ImageActor) screen().getXml("sg").findActor("sg" + i);
			// The 16 cards carry ids 0 to 7, two of each. The first card seen with an id goes to
			// byId[id] and its partner to byId[8 + id], so each loop step below taps a matching
			// pair. Example: sg3 with id 5 lands in byId[5], and a later sg11 with id 5 lands in
			// byId[13].
			byId[byId[c.getId()] == null ? c.getId() : 8 + c.getId()] = c;
		}
		tap(byId[0], 0);
		tap(byId[0], 2); // tapped again while it turns: no pair with itself, it turns back
		for (int id = 0; id < 8; id++) {
			assertFalse(shown("sgpass", "next"));
			tap(byId[id]);
			tap(byId[8 + id]);
		}
		phone.advance(2);
		assertTrue(shown("sgpass", "next"));
		tap("sgpass", "next");
		// Clearing the memory game gives one shuffle and 1000 stars, and the game then moves on to
		// level 4.
		assertEquals(shuffles + 1, gs().afShuffle.counter().getValue());
		assertEquals(stars + 1000, gs().sumStars);
		phone.advance(3);
		assertEquals(4, gs().level.getLevel());
	}

	@Test
	public void memoryGameTimeOutShowsItsOverPanel() {
		toMemoryGame();
		// No card is tapped, so the 45 seconds run the memory game out.
		phone.advance(45);
		assertTrue(shown("sgover", "next"));
	}

	@Test
	public void rateAfterLevelFourRewardsOnReturn() {
		start();
		play("leisure", "easy");
		gs().newLevel(4);
		clearBoard();
		assertTrue(shown("rate", "free"));
		int shuffles = gs().afShuffle.counter().getValue();
		tap("rate", "free");
		assertTrue(GameSettings.getInstance().getFlag("rate"));
		// Pausing and resuming the activity plays the return from the rating page, and that return
		// adds two shuffles before the congratulations panel.
		phone.controller().pause().resume();
		phone.advance(2);
		assertEquals(shuffles + 2, gs().afShuffle.counter().getValue());
		assertTrue(shown("cong", "title"));
	}
}
