/*
 * Tests the XML layout framework by hosting an ApplicationAdapter on Phone. create wraps Gdx.files
 * so internal paths fall back to the classpath, loads the asset list to completion and swaps in a
 * SoundManager that only records ids. It then builds a Screen from three layouts and routes input
 * to its stage. render draws the BaseGame once a test sets one, otherwise the screen. The nested
 * Screen is also the layouts' listener, and its log records taps, lifecycle calls and callbacks in
 * order for the tests to compare.
 */
package com.lantara.brqzrc.tool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.ads.AssetLoader;
import app.ads.BaseGame;
import app.ads.Callback;
import app.ads.GameAssets;
import app.ads.ImageActor;
import app.ads.LayoutState;
import app.ads.SoundManager;
import app.ads.XmlUiLayout;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.privozo.phone.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layout framework's jobs, through StageScreen and XmlUiLayout on the phone stand-in (layouts in test resources). */
@RunWith(RobolectricTestRunner.class)
public class StageScreenTest {
	/** A screen that is also the layouts' listener and records what it is told. */
	public static class Screen extends StageScreen {
		/**
		 * Filled in call order by lifecycle methods, onTap and the log() callbacks.
		 */
		final List<String> log = new ArrayList<String>();
		/**
		 * Set through setPicked; the injection test expects it to hold the box image.
		 */
		ImageActor picked;
		/**
		 * Private and never assigned in this class, so its holding the title label shows the
		 * layout sets fields itself.
		 */
		private Label title;

		Screen(AssetLoader assets) {
			super(assets);
		}

		@Override
		public void backEvent() {
		}

		@Override
		public void onCreate() {
		}

		/**
		 * Runs for a click on the box; the click test counts these lines to see whether a paused
		 * layout still reacts.
		 */
		public void onTap(InputEvent event) {
			log.add("tap");
		}

		public void setPicked(ImageActor actor) {
			picked = actor;
		}

		@Override
		public void onShow(XmlUiLayout l) {
			log.add("show " + l.getName());
		}

		@Override
		public void onHide(XmlUiLayout l) {
			log.add("hide " + l.getName());
		}

		@Override
		public void onPause(XmlUiLayout l) {
			log.add("pause " + l.getName());
		}

		@Override
		public void onResume(XmlUiLayout l) {
			log.add("resume " + l.getName());
		}
	}

	/** The app's files, with test resources standing in for assets the app doesn't have. */
	static class TestFiles implements Files {
		/**
		 * The Files being wrapped; every call other than an internal one is passed to it
		 * unchanged.
		 */
		final Files app;

		TestFiles(Files app) {
			this.app = app;
		}

		public FileHandle getFileHandle(String path, FileType type) {
			// Internal requests go through internal() so they get the same classpath fallback.
			return type == FileType.Internal ? internal(path) : app.getFileHandle(path, type);
		}

		public FileHandle classpath(String path) {
			return app.classpath(path);
		}

		public FileHandle internal(String path) {
			FileHandle file = app.internal(path);
			// An existing internal file wins; otherwise the same path is read from the classpath,
			// where the test resources are.
			return file.exists() ? file : app.classpath(path);
		}

		public FileHandle external(String path) {
			return app.external(path);
		}

		public FileHandle absolute(String path) {
			return app.absolute(path);
		}

		public FileHandle local(String path) {
			return app.local(path);
		}

		public String getExternalStoragePath() {
			return app.getExternalStoragePath();
		}

		public boolean isExternalStorageAvailable() {
			return app.isExternalStorageAvailable();
		}

		public String getLocalStoragePath() {
			return app.getLocalStoragePath();
		}

		public boolean isLocalStorageAvailable() {
			return app.isLocalStorageAvailable();
		}
	}

	Phone phone;
	Screen screen;
	AssetLoader assets;
	BaseGame game;
	/**
	 * Sound ids passed to play, in order.
	 */
	final List<Integer> sounds = new ArrayList<Integer>();

	@Before
	public void start() {
		phone = Phone.host(new ApplicationAdapter() {
			@Override
			public void create() {
				// The wrap must come before the AssetLoader, which reads through Gdx.files.
				Gdx.files = new TestFiles(Gdx.files);
				assets = new AssetLoader("test", "xmlui/test.load");
				// update is polled until it reports done so every asset is ready before layouts
				// are built.
				while (!assets.update()) {
					Thread.yield();
				}
				GameAssets.sound = new SoundManager("test", "none") {
					@Override
					public void play(int id) {
						sounds.add(id);
					}
				};
				screen = new Screen(assets);
				// Layouts are added in this order; the tests expect sgover at index 2 and only
				// base, named game, visible at first.
				screen.setXmlView("xmlui/base.xml");
				screen.setXmlView("xmlui/over.xml");
				screen.setXmlView("xmlui/sgover.xml");
				// Taps reach the screen's stage directly, since no game screen is set.
				Gdx.input.setInputProcessor(screen.getStage());
			}

			@Override
			public void render() {
				// Once a test sets game, its screens render instead of this one.
				if (game != null) {
					game.render();
				} else {
					screen.render(Gdx.graphics.getDeltaTime());
				}
			}
		});
	}

	@After
	public void stop() {
		phone.close();
	}

	/**
	 * A Callback that appends line to the screen's log when run, so tests see when callbacks fire
	 * and in what order.
	 */
	private Callback log(final String line) {
		return new Callback() {
			@Override
			public void run() {
				screen.log.add(line);
			}
		};
	}

	@Test
	public void setXmlViewBuildsPlacesAndRegistersTheWidgets() {
		XmlUiLayout base = screen.getXml("game");
		assertEquals(140, base.findTable("panel").getX(), 0.01); // CW/2-100 with a <var>
		ImageActor box = base.findImage("box");
		assertEquals(10, box.getX(), 0.01); // <var gap>
		assertEquals(50, box.getY(), 0.01); // <array ys>[1]
		assertEquals(50, base.findLabel("title").getX(), 0.01); // box_X + box_W
		assertEquals(80, base.findActor("card2").getX(), 0.01); // <for> with ${i} in the name
		assertNotNull(base.findActor("wide")); // <if> true
		assertNull(base.findActor("huge")); // <if> false
		assertEquals(7, base.findActor("part").getX(), 0.01); // <include> with its attribute variable
		assertTrue(base.isVisible());
		assertFalse(screen.getXml("over").isVisible());
		assertSame(base, screen.getTopXml());
	}

	@Test
	public void alphaReadsAsFloatTablesKeepAlphaOneAndBounceOutEases() {
		XmlUiLayout base = screen.getXml("game");
		assertEquals(1, base.findTable("panel").getColor().a, 0.01); // no a attribute
		Actor last = base.findActor("last");
		assertEquals(0.5f, last.getColor().a, 0.01);
		base.execute("bounce");
		phone.advance(0.5f);
		// bounce moves last towards x 100 with bounceOut; halfway through, x should be 100 times
		// the curve at 0.5, within 5 for frame timing.
		assertEquals(100 * Interpolation.bounceOut.apply(0.5f), last.getX(), 5);
	}

	@Test
	public void aMoveInsideAnIfRunsAndRightAlignPlacesTheRightEdge() {
		XmlUiLayout base = screen.getXml("game");
		base.execute("right");
		phone.advance(0.1f);
		// The move takes effect even inside an if, and right alignment puts last's right edge, not
		// its left, at 100.
		assertEquals(100, base.findActor("last").getX(Align.right), 0.01);
	}

	@Test
	public void executeRunsEveryEntryWithVariablesEventsAndCallbacks() {
		XmlUiLayout base = screen.getXml("game");
		final List<String> events = new ArrayList<String>();
		base.addExecuteListener("go", (actor, key) -> events.add(((Actor) actor).getName() + " " + key));
		base.execute("go", log("go done"));
		phone.advance(0.5f);
		Actor box = base.findActor("box");
		assertEquals(0.5f, box.getColor().a, 0.01);
		// The listener fires for each event key of go in order, naming the actor it acts on.
		assertEquals(Arrays.asList("box fade", "box faded"), events);
		// Variables are set before execute, so fly's move reads aniX 200 and aniY 10.
		base.setExecuteVariable("fly", "aniX", 200);
		base.setExecuteVariable("fly", "aniY", 10);
		base.execute("none", log("none done"), "fly", log("fly done")); // no entry named none: only its callback
		phone.advance(0.5f);
		assertEquals(200, box.getX(), 0.01);
		assertEquals(10, box.getY(), 0.01);
		// Callbacks run in the order the entries were given to execute.
		assertEquals(Arrays.asList("go done", "none done", "fly done"), screen.log);
	}

	@Test
	public void showHideAndSwitchKeepTheStacks() {
		XmlUiLayout base = screen.getXml("game");
		XmlUiLayout sgover = screen.getXml("sgover");
		assertSame(screen.getLayout(2), sgover); // not "over", whose name it contains
		screen.showXml("sgover", log("shown"));
		phone.advance(0.5f);
		// Showing sgover on top pauses base below it.
		assertEquals(LayoutState.PAUSE, base.getState());
		assertTrue(sgover.isVisible());
		assertEquals(1, sgover.findTable("sgoverPanel").getColor().a, 0.01);
		assertEquals(Arrays.asList("pause game", "show sgover", "shown"), screen.log);
		screen.hideTopXml(log("hidden"));
		phone.advance(0.5f);
		assertFalse(sgover.isVisible());
		assertEquals(LayoutState.RESUME, base.getState());
		// containsAll is used because the order of hide and resume lines is not fixed.
		assertTrue(screen.log.containsAll(Arrays.asList("hide sgover", "hidden", "resume game")));
		screen.switchXml("over");
		phone.advance(0.5f);
		// switchXml replaces the top layout rather than stacking, so over ends hidden and sgover
		// becomes top.
		screen.switchXml("sgover");
		phone.advance(0.5f);
		assertFalse(screen.getXml("over").isVisible());
		assertTrue(sgover.isVisible());
		assertSame(sgover, screen.getTopXml());
	}

	@Test
	public void aClickCallsTheListenerAndPlaysItsSoundUnlessPaused() {
		phone.tap(170, 800 - 370); // the box: panel (140,300) + (10,50), 40x40
		assertEquals(Arrays.asList("tap"), screen.log);
		// 3 is the sound id tied to the box's click in its layout.
		assertEquals(Arrays.asList(3), sounds);
		screen.showXml("over");
		phone.advance(0.5f);
		// With over shown, base is paused, so this second tap adds no tap line.
		phone.tap(170, 800 - 370);
		assertEquals(1, screen.log.stream().filter("tap"::equals).count());
	}

	@Test
	public void injectHandsActorsToAListenerMethodOrField() {
		XmlUiLayout base = screen.getXml("game");
		assertSame(base.findImage("box"), screen.picked);
		assertSame(base.findLabel("title"), screen.title);
	}

	@Test
	public void selectGroupShowsOnlyThatGroup() {
		XmlUiLayout base = screen.getXml("game");
		// Only actors in the chosen group stay visible, so card0 hides under group 2 while wide
		// shows, and the reverse holds for group 1.
		base.selectGroup(2);
		assertFalse(base.findActor("card0").isVisible());
		assertTrue(base.findActor("wide").isVisible());
		base.selectGroup(1);
		assertTrue(base.findActor("card1").isVisible());
		assertFalse(base.findActor("wide").isVisible());
	}

	@Test
	public void testXmlScreenShowsALayoutAndItsKeyReloadsIt() {
		game = new BaseGame(null) {
			@Override
			public void beforeLoad() {
			}

			@Override
			public void afterLoad() {
			}
		};
		TestXmlScreen first = new TestXmlScreen("xmlui/base.xml", assets);
		game.setScreen(first);
		phone.frames(2);
		// The box is drawn red at the same point the click test taps.
		assertEquals(Color.rgba8888(Color.RED), phone.pixel(170, 800 - 370));
		AndroidGraphics graphics = (AndroidGraphics) phone.activity().getGraphics();
		// L is held for two frames and then released, which makes the screen reload its layout.
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_L));
		phone.frames(2);
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_L));
		phone.frames(1);
		// A new TestXmlScreen replaced the first one, and its reloaded game layout still has the
		// box.
		assertNotSame(first, game.getScreen());
		assertNotNull(((TestXmlScreen) game.getScreen()).getXml("game").findActor("box"));
	}
}
