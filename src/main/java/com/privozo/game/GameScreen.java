/*
 * Runs one screen of a pair-removal board game. A state machine with run, shop, pause, pass and
 * wait states decides whether the board accepts input, since isInputEnabled is true only in the
 * run state. The board listener turns removals into pair and star totals, and turns selections and
 * paths into selector and line effects. Panels loaded in onCreate are opened with showXml and
 * closed with hideTopXml, and their callbacks hand input focus back afterwards. A level starts in
 * beginLevel or loadGame and ends in a congratulation, rate, video, time-up or game-over panel,
 * then showNextScene. saveData and saveMap write progress to Preferences.
 */
package com.privozo.game;

import app.ads.Navigation;
import app.ads.AssetLoader;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.ads.BackButton;
import app.ads.Callback;
import app.ads.CardEffects;
import app.ads.CounterFont;
import app.ads.CounterText;
import app.ads.EffectPool;
import app.ads.Effects;
import com.badlogic.gdx.Gdx;
import app.ads.GameManager;
import app.ads.GameAssets;
import app.ads.GameState;
import com.badlogic.gdx.ai.fsm.DefaultStateMachine;
import app.ads.LevelConfig;
import app.ads.LevelFactory;
import app.ads.LevelStorage;
import app.ads.LineActor;
import app.ads.LinkupLevel;
import app.ads.LinkupListener;
import app.ads.LinkupScreen;
import app.ads.Piece;
import app.ads.PopupFlag;
import com.badlogic.gdx.Preferences;
import app.ads.ProgressBar;
import app.ads.ProgressHolder;
import app.ads.ScoreManager;
import app.ads.Selector;
import app.ads.ShuffleLock;
import app.ads.StarListener;
import com.badlogic.gdx.ai.fsm.StateMachine;
import app.ads.GameSettings;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.ads.ToggleController;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import app.ads.TimerListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Align;
import app.ads.XmlUiLayout;

import com.ads.popup.AdsFacade;
import com.lantara.brqzrc.tool.ui.StageScreen;

public class GameScreen extends StageScreen {
	/**
	 * Static, so every instance shares them. The show methods call setShown and then read isShown:
	 * when it reads not shown, the panel is moved down by 120, otherwise it sits at 0.
	 * focusClearAd resets all three.
	 */
	public static PopupFlag adTimeup = new PopupFlag();
	public static PopupFlag adOver = new PopupFlag();
	public static PopupFlag adPause = new PopupFlag();

	//----------------------------
	// UI参数
	//----------------------------
	// 动画变量
	Selector selected1;
	Selector selected2;

	// 状态机
	public StateMachine stateMachine;

	// 游戏UI参数
	private BackButton back;
	private ShuffleLock max;

	// 显示属性
	protected CounterFont afFind;
	protected CounterFont afShuffle;
	protected CounterFont afStar;

	/**
	 * Assigned in onCreate and updated on every render frame, so render must not run before
	 * onCreate.
	 */
	private SgCardUi sg;

	/**
	 * Path segment markers, picked in onPathSegment by corner count: 0 gives point1, 1 gives
	 * point2, 2 gives point3.
	 */
	Selector point1, point2, point3;

	//----------------------------
	// 游戏参数
	//----------------------------

	// 交互
	LinkupScreen linkupScreen;
	LinkupLevel level;
	ToggleController soundToggles;
	private CounterText pairs = new CounterText("");
	/**
	 * Grows by the combo on each removal. updateCounters pushes it into the progress bar. With no
	 * time limit it is cleared when it reaches sumProgress.
	 */
	int sumPairs = 0;
	/**
	 * Grows by ten per combo step. It is the balance that addStars checks before a debit.
	 */
	int sumStars = 0;
	int currentLevel = 1;
	private CounterText stars = new CounterText("");

	// 游戏关卡参数
	private String modeString;

	private ProgressHolder videoBar;
	public ProgressBar progressBar;

	/**
	 * Width of the last selected piece. Clear effects are drawn at 1.6 times this, so 52 gives
	 * 83.2.
	 */
	float iconWidth = 0;

	// 屏幕输入焦点管理器
	Callback focus = new Callback() {
		@Override
		public void run() {
			Gdx.input.setInputProcessor(stage);
		}
	};

	/**
	 * Same as focus, but also resets the three ad flags, so the next pause, time-up or game-over
	 * panel evaluates its offset afresh.
	 */
	Callback focusClearAd = new Callback() {
		@Override
		public void run() {
			adPause.reset();
			adTimeup.reset();
			adOver.reset();
			Gdx.input.setInputProcessor(stage);
		}
	};

	/**
	 * Runs at the end of each path segment animation. Once the level is complete, level 4 shows
	 * the rate panel until the "rate" flag is marked. Every other case shows the next-level
	 * panels.
	 */
	Runnable checkOver = new Runnable() {

		@Override
		public void run() {
			if (level.isComplete()) {
				linkupScreen.refreshBackground();
				if (level.getLevel() == 4) {
					if (!GameSettings.getInstance().getFlag("rate")) {
						showGameRate();
					} else {
						showNextLevel();
					}
				} else {
					showNextLevel();
				}
			}
		}
	};

	/**
	 * True between beginWarn and stopWarn. continueWarn replays the warning sound only while it is
	 * set, so a paused warning can resume.
	 */
	boolean warned = false;
	private float testTime = 0;
	/**
	 * Set by pauseImpl: true from the back key, false from a system pause. onGamePause copies it
	 * into adPause.
	 */
	private boolean manual = false;

	//----------------------------
	// 初始化
	//----------------------------

	public GameScreen(final AssetLoader loader) {
		// The stage is built here as a LinkupScreen, which is why the next line can cast it back.
		super(new LinkupScreen(loader), loader);

		linkupScreen = (LinkupScreen) stage;
		this.stateMachine = new DefaultStateMachine<GameScreen, GameState>(this, GameState.GAME_RUN);
		stateMachine.changeState(GameState.GAME_RUN);

		linkupScreen.setListener(new LinkupListener() {

			@Override
			public void onRemoved(int combo) {
				GameAssets.sound.play(11);

				// Combo scales both totals. A combo of 3 adds 3 pairs and 30 stars.
				sumPairs += 1 * combo;
				sumStars += 10 * combo;

				// On the last pair, input stops at once: the pass state makes isInputEnabled
				// false, and the processor is detached. The board is saved unfinished. The next
				// panel appears later, when checkOver runs after the path animation.
				if (level.isComplete()) {
					stopWarn();
					stateMachine.changeState(GameState.GAME_PASS);
					saveData(false);
					Gdx.input.setInputProcessor(null);
				}

				// A timeLimit of -1 means no clock, so pairs count towards a shuffle bonus
				// instead. With sumProgress 20, the removal that brings sumPairs to 20 or more
				// resets it to 0. After the shuffleAdd animation, it grants one shuffle.
				if (GameManager.current.timeLimit == -1 && sumPairs >= GameManager.current.sumProgress) {
					sumPairs = 0;

					getXml("top").execute("shuffleAdd", new Callback() {

						@Override
						public void run() {
							addShuffle(true, 1);
						}
					});
				}

			}

			@Override
			public void onHint(Piece first, Piece second) {
				showSelector(first, selected1);
				showSelector(second, selected2);
			}

			@Override
			public void onPathComplete(Rectangle first, Rectangle second) {
				// Two pooled clear effects, one at each end of the removed pair, sized from
				// iconWidth.
				LineActor l1 = EffectPool.instance.obtain("clear");
				l1.setPosition(first.x, first.y);
				l1.setSize(iconWidth * 1.6f, iconWidth * 1.6f);
				Effects.getLayer().addActor(l1);

				LineActor l2 = EffectPool.instance.obtain("clear");
				l2.setPosition(second.x, second.y);
				l2.setSize(iconWidth * 1.6f, iconWidth * 1.6f);
				Effects.getLayer().addActor(l2);
			}

			@Override
			public void onEvent(int step) {
			}

			@Override
			public void onPathSegment(Rectangle from, Rectangle middle, int corners) {
				// Any corner count other than 1 or 2 keeps point1.
				Selector sel = point1;
				if (corners == 1) {
					sel = point2;
				}
				if (corners == 2) {
					sel = point3;
				}
				sel.setVisible(true);
				sel.setSize(6, 6);
				LineActor l = ((LineActor) sel.getContent());
				l.setSize(50, 55);
				// A horizontal segment gets angle 0 and a vertical one angle 90. The length is
				// padded by 3 so neighbouring segments overlap. From x 100 to x 160 gives length
				// 63, centred at x 130. If neither coordinate matches, the previous length and
				// angle stay.
				if (from.y == middle.y) {
					l.setLength(Math.abs(middle.x - from.x) + 3);
					l.setAngle(0);
				}
				if (from.x == middle.x) {
					l.setLength(Math.abs(middle.y - from.y) + 3);
					l.setAngle(90);
				}

				sel.setPosition((from.x + middle.x) / 2, (from.y + middle.y) / 2);
				sel.getColor().a = 1f;

				sel.clearActions();
				// The marker stays visible for 0.3 s, shrinks to nothing over 0.35 s, then runs
				// checkOver.
				sel.addAction(Actions.sequence(Actions.delay(0.3f), Actions.scaleTo(0, 0, 0.35f), Actions.run(checkOver)));

			}

			@Override
			public void onShuffle() {
				// subShuffle returns true only once shuffles run out. The player is then offered a
				// video if the platform can show one, otherwise the game ends.
				if (subShuffle()) {
					if (Navigation.platform.canShowVideo(0)) {
						showGameVideo();
					} else {
						showGameOver();
					}
				}
			}

			@Override
			public boolean isInputEnabled() {
				return stateMachine.isInState(GameState.GAME_RUN);
			}

			@Override
			public void onSelectionChanged(Piece first, Piece second) {
				// When both pieces are chosen, both selectors are hidden through CardEffects. The
				// board then resolves the pair.
				boolean b1 = false;
				boolean b2 = false;
				if (first != null) {
					iconWidth = first.getWidth();
					b1 = true;
					GameAssets.sound.play(5);
					showSelector(first, selected1);
				} else {
					selected1.setVisible(false);
				}

				if (second != null) {
					b2 = true;
					iconWidth = second.getWidth();
					GameAssets.sound.play(5);
					showSelector(second, selected2);
				} else {
					selected2.setVisible(false);
				}

				if (b1 && b2) {
					CardEffects.hide(selected2);
					CardEffects.hide(selected1);
				}
			}
		});

	}

	@Override
	public void dispose() {
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
		// A system pause passes false, so onGamePause offsets the pause panel and requests a
		// popup. backEvent passes true.
		pauseImpl(false);

	}

	@Override
	public void backEvent() {
		pauseImpl(true);
	}

	/**
	 * Spends count stars. If the balance is short, input focus is restored at once and run never
	 * executes. On success the animation starts 30 left and 50 below the trigger actor's centre.
	 */
	public void spendStars(int count, InputEvent trigger, final Callback run) {
		// Input is dropped before the balance check, and focus.run restores it on failure. On
		// success the subStars animation runs first, and run executes after it.
		unfocus();
		if (!addStars(-count, true)) {
			focus.run();
			return;
		}

		getXml("top").setExecuteVariable("subStars", "aniX", trigger.getListenerActor().getX(Align.center) - 30f);
		getXml("top").setExecuteVariable("subStars", "aniY", trigger.getListenerActor().getY(Align.center) - 50f);
		getXml("top").execute("subStars", run);

	}

	@Override
	public void render(float delta) {

		// sg, the toggles and the counters refresh before the stage acts. Effects are drawn in a
		// second batch pass after stage.draw, so they sit above every actor.
		sg.update(delta);

		soundToggles.refresh();
		updateCounters();

		stateMachine.isInState(GameState.GAME_RUN);

		Effects.update(delta);

		stage.act(delta);
		stage.draw();
		stage.getBatch().begin();
		Effects.draw(stage.getBatch());
		stage.getBatch().end();
	}

	@Override
	public void resume() {
		// isRate is set by onRateFree. On return to the app, the player silently gets 20 time
		// ticks in timed modes, or 2 shuffles otherwise. The flag is cleared before onRateClose
		// moves on to the next level.
		if (isRate) {
			if (GameManager.current.timeLimit > 0) {
				addTime(false, 20);
			} else {
				addShuffle(false, 2);
			}
			isRate = false;
			onRateClose(null);
		}
	}

	@Override
	public void show() {
		super.show();

		Gdx.input.setInputProcessor(stage);

		selected1.setVisible(false);
		selected2.setVisible(false);
	}

	@Override
	public void hide() {
	}

	@Override
	public void onCreate() {
		// Only game and top are shown straight away. Each other panel is registered under its name
		// for getXml and showXml. The pause panel must be loaded before soundToggles looks up its
		// sound and music buttons.
		setXmlView("xuxudata/game.xml", "game").show();
		setXmlView("xuxudata/cong.xml", "cong");
		setXmlView("xuxudata/timeup2.xml", "timeup");
		setXmlView("xuxudata/over2.xml", "over");
		setXmlView("xuxudata/scene.xml", "scene");
		setXmlView("xuxudata/award.xml", "award", new CardUi(this));
		setXmlView("xuxudata/sg.xml", "sg", sg = new SgCardUi(this));
		setXmlView("xuxudata/shop.xml", "shop");
		setXmlView("xuxudata/sgpass2.xml", "sgpass");
		setXmlView("xuxudata/sgover2.xml", "sgover");
		setXmlView("xuxudata/top.xml", "top").show();
		setXmlView("xuxudata/pause2.xml", "pause");
		setXmlView("xuxudata/video.xml", "video");
		setXmlView("xuxudata/rate.xml", "rate");
		soundToggles = new ToggleController(GameAssets.sound.getSettings(), (Button) getXml("pause").findActor("sound"),
				(Button) getXml("pause").findActor("music"));
	}

	public void onBack(InputEvent trigger) {

		// The state switches to shop at once, so the board refuses input during the back1
		// animation. In the other direction, the state returns to run only after the shop panel is
		// hidden.
		if (stateMachine.isInState(GameState.GAME_RUN)) { // run -> shop
			GameAssets.sound.play(0);
			unfocus();

			stateMachine.changeState(GameState.GAME_SHOP);

			getXml("top").execute("back1", new Callback() {

				@Override
				public void run() {
					linkupScreen.disableInput();
					showXml("shop", focus);
					pauseWarn();
				}
			});

		} else if (stateMachine.isInState(GameState.GAME_SHOP)) { // shop -> run
			GameAssets.sound.play(0);
			unfocus();
			getXml("top").execute("back2");

			hideTopXml(new Callback() {

				@Override
				public void run() {
					Gdx.input.setInputProcessor(stage);
					linkupScreen.enableInput();
					continueWarn();
					stateMachine.changeState(GameState.GAME_RUN);
				}
			});

		}

	}

	public void onFind(InputEvent trigger) {

		// Ignored outside the run state, so hints cannot be used behind a panel.
		if (stateMachine.isInState(GameState.GAME_RUN)) {
			GameAssets.sound.play(0);
			find();
		}

	}

	// ------------------------------
	// 信号控制器
	// ------------------------------

	public void onGamePause(InputEvent trigger) {
		// If the pause came from the system, the panel is lowered by 120 and a popup ad is
		// requested. If it came from the back key, the panel sits at 0.
		adPause.setShown(manual);
		if (!adPause.isShown()) {
			getXml("pause").setY(-120f);
			AdsFacade.showPopupAsync();
		} else {
			getXml("pause").setY(0f);
		}

		GameAssets.sound.play(0);
		unfocus();

		// The pause state blocks board input even before disableInput runs.
		stateMachine.changeState(GameState.GAME_PAUSE);

		showXml("pause", focusClearAd);
		linkupScreen.disableInput();
	}

	public void onGameResume(InputEvent trigger) {
		GameAssets.sound.play(0);
		Navigation.platform.hideAd();
		unfocus();

		hideTopXml(new Callback() {

			@Override
			public void run() {
				Gdx.input.setInputProcessor(stage);
				stateMachine.changeState(GameState.GAME_RUN);

				linkupScreen.enableInput();
			}
		});

	}

	public void onOverNext(InputEvent trigger) {
		GameAssets.sound.play(0);
		unfocus();

		hideTopXml(new Callback() {

			@Override
			public void run() {
				showNextScene();
			}
		});

	}

	public void onRetry(InputEvent trigger) {
		// The game is saved as finished, and the totals are cleared both before and after the
		// panel hides. Level 1 then starts with a reset GameManager.current.
		saveData(true);
		Navigation.platform.hideAd();
		resetStage();
		GameAssets.sound.play(0);

		hideTopXml(new Callback() {

			@Override
			public void run() {
				GameManager.current.reset();
				resetStage();
				beginLevel(1);
			}
		});

	}

	public void onSave(InputEvent trigger) {
		// The game is saved unfinished, so it can be resumed, then control leaves through
		// beforeLoad.
		saveData(false);
		Navigation.platform.hideAd();
		GameAssets.sound.play(0);
		unfocus();

		hideTopXml(new Callback() {

			@Override
			public void run() {
				Navigation.game.beforeLoad();
			}
		});
	}

	public void onMenu(InputEvent trigger) {
		// The game is saved as finished and the config reset before leaving, so no unfinished game
		// is left to resume.
		saveData(true);
		Navigation.platform.hideAd();
		GameAssets.sound.play(0);

		hideTopXml(new Callback() {

			@Override
			public void run() {
				GameManager.current.reset();
				Navigation.game.beforeLoad();
			}
		});

	}

	public void onShopFind(final InputEvent trigger) {

		// Costs 100 stars and grants 5 hints. onBack is then called while the state is still shop,
		// which returns play to run. A balance of 250 ends at 150, while 80 gets nothing.
		spendStars(100, trigger, new Callback() {

			@Override
			public void run() {
				addFind(true, 5);
				onBack(trigger);
			}
		});

	}

	public void onShopShuffle(final InputEvent trigger) {
		spendStars(100, trigger, new Callback() {

			@Override
			public void run() {
				addShuffle(true, 5);
				onBack(trigger);
			}
		});

	}

	public void onShopTime(final InputEvent trigger) {
		spendStars(100, trigger, new Callback() {

			@Override
			public void run() {
				// 30 progress ticks. Any low-time warning is cleared, since the bar has been
				// pushed back.
				addTime(true, 30);
				stopWarn();
				onBack(trigger);
			}
		});

	}

	public void onSgOverNext(InputEvent trigger) {
		GameAssets.sound.play(0);
		Navigation.platform.hideAd();

		unfocus();

		hideTopXml(new Callback() {

			@Override
			public void run() {
				showNextScene();
			}
		});

	}

	public void onSgPassNext(InputEvent trigger) {
		GameAssets.sound.play(0);
		Navigation.platform.hideAd();
		// Clearing this panel grants one shuffle and 1000 stars, with sound.
		addShuffle(true, 1);
		addStars(1000, true);
		unfocus();

		hideTopXml(new Callback() {

			@Override
			public void run() {
				showNextScene();
			}
		});

	}

	public void onRateFree(InputEvent trigger) {
		// Marking the flag keeps checkOver from offering the rate panel on later level 4 passes.
		// isRate makes resume grant the reward.
		GameSettings.getInstance().markFlag("rate");
		AdsFacade.rateApp();
		isRate = true;
	}

	boolean isRate = false;

	public void onRateClose(InputEvent trigger) {
		// Leaving the running state makes isInputEnabled false, so the board ignores play until the
		// next level begins.
		stateMachine.changeState(GameState.GAME_PASS);
		hideTopXml(new Callback() {

			@Override
			public void run() {
				Gdx.input.setInputProcessor(null);
				showNextLevel();
			}
		});

	}

	public void onVideoClose(InputEvent trigger) {
		stateMachine.changeState(GameState.GAME_PASS);
		// The countdown is stopped before hiding, so its timeout cannot call this method a second
		// time. The player then sees time-up in timed modes, or game over.
		this.videoBar.getBar().stop();
		hideTopXml(new Callback() {

			@Override
			public void run() {
				if (GameManager.current.timeLimit > 0) {
					showTimeup();
				} else {
					showGameOver();
				}
			}
		});
	}

	public void onVideoFree(InputEvent trigger) {
		Navigation.platform.onVideoAdClosed();
		videoBar.getBar().stop();
	}

	public void clearScreen() {
		ScoreManager.getInstance().reset();
	}

	//----------------------------
	// 游戏流程与模式管理方法
	//----------------------------

	// 开始关卡
	public void beginLevel(int levelNumber) {
		// LevelFactory.init runs before create on every call. resetGame loads the board while the
		// state is run. In timed modes, the bar total is set to timeLimit only on level 1 or when
		// timed is set. Without a clock, the bar is hidden and shows saved pair progress.
		// updateTool runs last.
		currentLevel = levelNumber;
		LevelFactory.init();
		level = LevelFactory.create(levelNumber, GameManager.current.modeType);

		stateMachine.changeState(GameState.GAME_RUN);
		resetGame();

		progressBar.start();
		if (GameManager.current.hasTimeLimit()) {
			progressBar.show();
			if (levelNumber == 1) {
				progressBar.setTotal(GameManager.current.timeLimit);
			}
			if (GameManager.current.timed) {
				progressBar.setTotal(GameManager.current.timeLimit);
			}
		} else {
			progressBar.hide();
			progressBar.setTotal(GameManager.current.sumProgress);
			progressBar.setCurrent(GameManager.current.currentProgress);
		}

		updateTool();
	}

	public void clearLevel() {
		level = null;
	}

	/**
	 * The counters are copied into GameManager.current first, so the prefs below read current
	 * values. Keys live in a prefs file named from mode and difficulty. bestScore only rises:
	 * stars 1200 over a best of 900 stores 1200. level must be non-null.
	 */
	final void saveData(boolean finish) {
		GameManager.current.stars = this.sumStars;
		GameManager.current.shuffle = afShuffle.counter().getValue();
		GameManager.current.find = afFind.counter().getValue();
		GameManager.current.sumProgress = progressBar.getSumProgress();
		GameManager.current.currentProgress = progressBar.getCurrentProgress();
		LevelConfig data = GameManager.current;
		LinkupLevel level = this.level;
		data.board = level;
		Preferences prefs = Gdx.app.getPreferences("linkup3" + data.modeName + data.difficulty);
		if (data.stars > data.bestScore) {
			data.bestScore = data.stars;
		}
		prefs.putInteger("bestScore", data.bestScore);
		prefs.putInteger("stars", data.stars);
		prefs.putInteger("shuffle", data.shuffle);
		prefs.putInteger("find", data.find);
		prefs.putInteger("time", data.timeLimit);
		prefs.putBoolean("timeAutoHead", data.timed);
		data.finished = finish;
		prefs.putBoolean("finish", finish);
		prefs.putString("map", LevelConfig.mapToString(level.getMap()));
		prefs.putString("orgMap", LevelConfig.mapToString(level.getOrgMap()));
		prefs.putInteger("orientation", level.getOrientation());
		prefs.putInteger("level", level.getLevel());
		prefs.putInteger("row", level.getRow());
		prefs.putInteger("col", level.getCol());
		prefs.putInteger("sumProgress", data.sumProgress);
		prefs.putInteger("currentProgress", data.currentProgress);
		prefs.putInteger("sumPic", level.getPicCount());
		prefs.flush();
	}

	public void nextLevel() {
		// Does nothing while no level is loaded, for example after clearLevel.
		if (level != null) {
			beginLevel(level.getLevel() + 1);
		}

	}

	public void rewardVideo() {
		// Same reward split as resume: 20 ticks when timed, 2 shuffles otherwise, but with sound.
		// Play resumes once the panel hides.
		if (GameManager.current.timeLimit > 0) {
			addTime(true, 20);
		} else {
			addShuffle(true, 2);
		}

		hideTopXml(new Callback() {

			@Override
			public void run() {
				stateMachine.changeState(GameState.GAME_RUN);
				focus.run();
			}
		});
	}

	public void showRate() {
	}

	public void continueWarn() {
		if (this.warned) {
			GameAssets.sound.playWarning();
		}
	}

	public void pauseWarn() {
		GameAssets.sound.stopWarning();
		// The warn table is only faded to alpha 0 and warned stays set, so continueWarn can resume
		// the warning later.
		getXml("game").findTable("warn").getColor().a = 0;
	}

	public void pauseImpl(boolean manual) {
		this.manual = manual;
		// From run, the game pauses and saves. From the shop, onBack returns to run. Any other
		// state is left alone.
		if (stateMachine.isInState(GameState.GAME_RUN)) {
			onGamePause(null);
			saveData(false);
		} else if (!stateMachine.isInState(GameState.GAME_PAUSE) && stateMachine.isInState(GameState.GAME_SHOP)) {
			onBack(null);
		}
	}

	public void showNextScene() {
		// The scene counter shows the next level number before the panel opens. Two top layers are
		// then popped: the first with no callback, the second starting that level and restoring
		// focus.
		currentLevel = level.getLevel() + 1;
		((CounterFont) getXml("scene").findActor("af")).counter().setValue(currentLevel);

		showXml("scene", new Callback() {

			@Override
			public void run() {
				hideTopXml();
				hideTopXml(new Callback() {

					@Override
					public void run() {
						beginLevel(currentLevel);
						focus.run();
					}
				});
			}
		});
	}

	public void beginWarn() {
		warned = true;
		GameAssets.sound.playWarning();
		getXml("game").execute("warn");
		getXml("game").findTable("warn").setVisible(true);
	}

	public void stopWarn() {
		warned = false;
		GameAssets.sound.stopWarning();
		getXml("game").findTable("warn").setVisible(false);
	}

	// ----------------------------
	// 游戏流程方法
	// ----------------------------

	// 开始游戏
	public void loadGame(LinkupLevel lev) {
		// An empty saved board skips straight to the next level. Otherwise the board and bar are
		// restored, and progress is applied and the bar shown only in timed modes. Stars and pairs
		// are taken from the saved config in both branches.
		stateMachine.changeState(GameState.GAME_RUN);
		this.level = lev;
		if (level.getPicCount() <= 0) {
			beginLevel(lev.getLevel() + 1);
		} else {
			linkupScreen.loadLevel(level);
			level.start();
			progressBar.start();
			progressBar.setTotal(GameManager.current.sumProgress);
			if (GameManager.current.hasTimeLimit()) {
				progressBar.setProgress(GameManager.current.currentProgress);
				progressBar.show();
			}
			sumPairs = GameManager.current.currentProgress;

			updateTool();
		}
		sumStars = GameManager.current.stars;
		sumPairs = GameManager.current.currentProgress;

	}

	public void newLevel(int level) {
		// The totals and config are cleared before beginLevel, so the new level starts from zero.
		resetStage();
		GameManager.current.reset();

		beginLevel(level);
	}

	final void resetStage() {
		sumStars = 0;
		sumPairs = 0;
	}

	protected void showGameOver() {
		adOver.setShown(true);
		if (!adOver.isShown()) {
			getXml("over").setY(-120f);
		} else {
			getXml("over").setY(0f);
		}

		// The state moves to pass before saving as finished, so the board takes no more input
		// while the panel is up.
		linkupScreen.refreshBackground();
		stateMachine.changeState(GameState.GAME_PASS);

		saveData(true);
		unfocus();

		updateXmlUi(getXml("over"), GameManager.current.bestScore, GameManager.current.stars);

		showXml("over", focusClearAd);
		GameAssets.sound.play(2);
	}

	protected void showTimeup() {
		adTimeup.setShown(true);
		if (!adTimeup.isShown()) {
			getXml("timeup").setY(-120f);
		} else {
			getXml("timeup").setY(0f);
		}

		// Same sequence as showGameOver, but the low-time warning is stopped first.
		stopWarn();
		linkupScreen.refreshBackground();
		stateMachine.changeState(GameState.GAME_PASS);

		saveData(true);
		unfocus();

		updateXmlUi(getXml("timeup"), GameManager.current.bestScore, GameManager.current.stars);

		showXml("timeup", focusClearAd);
		GameAssets.sound.play(2);
	}

	final void showNextLevel() {
		// The award panel opens only once the congratulation panel is up. The popup is requested
		// immediately, not after either panel.
		showXml("cong", new Callback() {

			@Override
			public void run() {
				showXml("award");
			}
		});

		AdsFacade.showPopupAsync();
	}

	public void showGameRate() {
		// The wait state makes isInputEnabled false while the rate flow is shown.
		stateMachine.changeState(GameState.GAME_WAIT);
		showXml("rate", focus);
	}

	public void showGameVideo() {
		// Opens an 8 second countdown. When it expires, the video bar listener calls onVideoClose.
		stateMachine.changeState(GameState.GAME_WAIT);
		showXml("video", focus);
		videoBar.getBar().setTotal(VIDEO_TIME);
		videoBar.getBar().show();
		videoBar.getBar().reset();
		videoBar.getBar().start();
	}

	/** Seconds the video offer waits before it closes itself. */
	static final int VIDEO_TIME = 8;

	public void showVideo() {

	}

	public boolean isGameRunning() {
		boolean running = false;
		if (stateMachine.isInState(GameState.GAME_RUN)) {
			running = true;
			// As a side effect, any pending selection is cleared whenever the answer is true.
			linkupScreen.clearSelection();
		}
		return running;
	}

	//----------------------------
	// UI方法
	//----------------------------

	// 数据更新方法
	public void updateCounters() {
		// Once the bar reports finished, pair progress stops being pushed into it, while stars
		// keep updating.
		if (!progressBar.isFinished()) {
			pairs.setValue(sumPairs);
			progressBar.setCurrent(pairs.getValue());
		}
		stars.setValue(sumStars);
	}

	public void setStar(Actor star) {
		star.clearActions();
	}

	private void updateTool() {

		// With limited shuffles, the counter is active and the lock off. Without them, the lock
		// shows and the counter is disabled. Both branches load the saved count.
		if (GameManager.current.hasShuffle) {
			afShuffle.counter().setValue(GameManager.current.shuffle);
			afShuffle.setEnabled(true);
			max.setEnabled(false);
		} else {
			afShuffle.counter().setValue(GameManager.current.shuffle);
			afShuffle.setEnabled(false);
			max.setEnabled(true);
		}
		afFind.counter().setValue(GameManager.current.find);
		back.setValue(GameManager.current.stepsMax);
		// Resetting the bar here comes after beginLevel or loadGame has set its totals. Hiding the
		// warning and selectors gives each level a clean start.
		progressBar.reset();
		stopWarn();
		resetUi();
	}

	//----------------------------
	// 私有方法
	//----------------------------

	private void resetGame() {
		linkupScreen.loadLevel(level);

		// The score is cleared only for a level that has not started, so a resumed board keeps its
		// score.
		if (!level.isStarted()) {
			ScoreManager.getInstance().reset();
		}
	}

	private void resetUi() {
		selected1.setVisible(false);
		selected2.setVisible(false);
	}

	public void updateXmlUi(XmlUiLayout l, int bestScore, int score) {

		AdsFacade.showPopupAsync();

		l.findLabel("best").setText("Best Score: " + bestScore);
		l.findLabel("score").setText("Score: " + score);
	}

	//----------------------------
	// Editor调用方法
	//----------------------------

	public void setStarFont(CounterFont star) {
		// Binding makes this font follow the stars counter, which updateCounters sets each frame.
		this.afStar = star;
		afStar.bindCounter(stars);
	}

	public void setSelected2(Selector selected2) {
		this.selected2 = selected2;
	}

	public void setSelected1(Selector selected1) {
		this.selected1 = selected1;
	}

	public void setPoint3(Selector point3) {
		this.point3 = point3;
	}

	public void setPoint2(Selector point2) {
		this.point2 = point2;
	}

	public void setPoint1(Selector point1) {
		this.point1 = point1;
	}

	public void setProgressBar1(ProgressHolder s) {
		progressBar = s.getBar();
		// The warning fires only in timed modes. When time runs out, a video offer comes first if
		// the platform can show one.
		progressBar.setListener(new TimerListener() {

			@Override
			public void onWarning() {
				if (GameManager.current.hasTimeLimit()) {
					beginWarn();
				}
			}

			@Override
			public void onTimeout() {
				if (Navigation.platform.canShowVideo(0)) {
					showGameVideo();
				} else {
					showTimeup();
				}
			}

			@Override
			public void onTick() {

			}
		});
	}

	public void setProgressBar2(ProgressHolder s) {
		videoBar = s;
		// This countdown belongs to the video offer, and its timeout closes that offer. It is
		// stopped at once so it runs only after showGameVideo starts it.
		videoBar.getBar().setListener(new TimerListener() {

			@Override
			public void onWarning() {

			}

			@Override
			public void onTimeout() {
				onVideoClose(null);
			}

			@Override
			public void onTick() {

			}
		});

		videoBar.getBar().stop();
	}

	public void setMax(ShuffleLock max) {
		this.max = max;
	}

	public void setBack(BackButton back) {
		this.back = back;
	}

	public void setFindFont(CounterFont find) {
		this.afFind = find;
	}

	public void setRefreshFont(CounterFont shuffle) {
		this.afShuffle = shuffle;
	}

	public void setMode(String mode) {
		this.modeString = mode;
	}

	/**
	 * Writes to a separate prefs file, keyed by modeString. The map skips the outer border: a 10
	 * by 12 array stores its inner 8 by 10 cells, row by row, as 80 values each followed by a
	 * comma.
	 */
	public void saveMap() {
		level.setMinStage(LinkupScreen.getMinStage());
		level.setMinMode(LinkupScreen.getMinMode());
		level.setMinLevel(LinkupScreen.getMinLevel());
		LevelStorage.save();

		// 保存数据
		LinkupLevel map = level;
		String mode = modeString;

		int score = ScoreManager.getInstance().getScore();

		Preferences par = Gdx.app.getPreferences(GameSettings.getInstance().getPrefsName());
		par.putBoolean(mode + "-finish", false);
		par.putInteger(mode + "-score", score);
		par.putInteger(mode + "-row", level.getRow());
		par.putInteger(mode + "-col", level.getCol());
		par.putInteger(mode + "-level", level.getLevel());
		par.putInteger(mode + "-time", level.getTime());
		par.putInteger(mode + "-timelast", level.getTimeLast());
		par.putBoolean(mode + "-timeadd", level.isTimeAdd());
		par.putInteger(mode + "-bomb", level.getBomb());
		par.putInteger(mode + "-find", level.getFind());
		par.putInteger(mode + "-refesh", level.getRefresh());
		par.putInteger(mode + "-orientation", level.getOrientation());
		String map1 = "";
		for (int i = 1; i < map.getMap().length - 1; i++) {
			for (int j = 1; j < map.getMap()[0].length - 1; j++) {
				map1 += map.getMap()[i][j];
				map1 += ",";
			}
		}
		par.putString(mode + "-map", map1);

		par.flush();
	}

	public void addFind(boolean sound, int value) {
		int c = this.afFind.counter().getValue();
		c += value;
		if (sound) {
			GameAssets.sound.play(8);
			getXml("top").execute("addFind");
		}
		this.afFind.counter().setValue(c);
		// Kept in GameManager.current as well, so saves pick up the new count.
		GameManager.current.find = c;
	}

	/**
	 * Returns true only in limited-shuffle mode when the count drops below zero. Example: a
	 * counter at 0 becomes -1 in GameManager.current while the display stays at 0, and the call returns true.
	 * In unlimited mode nothing changes and it returns false.
	 */
	public boolean subShuffle() {
		boolean exhausted = false;
		if (GameManager.current.hasShuffle) {
			int c = this.afShuffle.counter().getValue();
			c--;
			// the counter never shows below zero, the stored value may
			this.afShuffle.counter().setValue(c < 0 ? 0 : c);
			GameManager.current.shuffle = c;
			if (c < 0) {
				exhausted = true;
			}
		}
		return exhausted;
	}

	public void addShuffle(boolean sound, int value) {
		// Stored in GameManager.current as well, so a later save keeps the new count.
		int c = this.afShuffle.counter().getValue();

		if (sound) {
			GameAssets.sound.play(8);
			getXml("top").execute("addShuffle");
		}

		c += value;
		this.afShuffle.counter().setValue(c);
		GameManager.current.shuffle = c;
	}

	public boolean addStars(int value, boolean sound) {
		boolean accepted = true;
		// A debit larger than the balance is refused with no change. At 80 stars, -100 returns
		// false, while at 100 stars it leaves 0. Credits are always accepted.
		if (value < 0 && sumStars < Math.abs(value)) {
			accepted = false;
		} else {
			sumStars += value;
			GameManager.current.stars = sumStars;
			if (sound) {
				GameAssets.sound.play(8);
				getXml("top").execute("addStar");
			}
			stars.addListener(new StarListener() {

				@Override
				public void onStarChanged() {

				}
			});
		}
		return accepted;
	}

	public void addTime(boolean sound, int value) {
		// Calls tick once per unit of value, so 0 or a negative value does nothing.
		for (int i = 0; i < value; i++) {
			progressBar.tick();
		}

	}

	public void find() {
		int c = this.afFind.counter().getValue();
		// With no hints left nothing is shown, but the counter and GameManager.current are still rewritten.
		if (c > 0) {
			GameAssets.sound.play(12);
			linkupScreen.updatePath(false);
			c--;
		}
		this.afFind.counter().setValue(c);
		GameManager.current.find = c;
	}

	/** 形状选择器 */
	public void showSelector(Piece piece, Selector sel) {
		// The selector is centred on the piece and starts at scale width / 52, then eases to 1
		// over 0.3 s. A 104-wide piece starts at scale 2.
		sel.setSize(piece.getWidth(), piece.getHeight());
		sel.setPosition(piece.getX() + piece.getWidth() / 2, piece.getY() + piece.getHeight() / 2);
		sel.setVisible(true);
		sel.setScale(piece.getWidth() / 52.0f);
		sel.getColor().a = 1f;
		sel.clearActions();
		sel.addAction(Actions.scaleTo(1, 1, 0.3f));
	}
}
