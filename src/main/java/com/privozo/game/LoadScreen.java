/*
 * Shows a looping load animation while the shared load queue brings in the splash assets, then the
 * menu assets and the sounds; after that it builds the main and game screens and hands control to
 * the main screen. loadInit must run first, because it starts the queue with the splash loader and
 * sets initLoad as the listener. Each render advances the queue and builds the splash layout once
 * the splash loader is done. It then cycles the load image frames, and once the queue finishes,
 * initLoad builds the screens, fades the image out and switches to the main screen.
 */
package com.privozo.game;

import app.ads.AnimationLoader;
import app.ads.Animations;
import app.ads.AssetLoader;
import app.ads.GameAssets;
import app.ads.GameManager;
import app.ads.ImageActor;
import app.ads.LoadListener;
import app.ads.LoadQueue;
import app.ads.Navigation;
import app.ads.SoundManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lantara.brqzrc.tool.ui.StageScreen;

public class LoadScreen extends StageScreen {
	GameScreen gameScreen;
	ImageActor loadImage;
	MainScreen mainScreen;

	private LoadQueue loadQueue = GameAssets.loadQueue;

	/**
	 * Runs once the whole queue has loaded. The screens are built here because they need the menu
	 * assets and the animation data read with them. The fade lasts one second after a one-second
	 * delay, so the main screen appears about two seconds after loading ends.
	 */
	private LoadListener initLoad = new LoadListener() {
		@Override
		public void onLoaded(LoadQueue queue) {
			Animations.loader = new AnimationLoader();
			Animations.loader.load("xuxudata/ani/animation.xml", GameAssets.menuAssets);
			// create the screens
			mainScreen = new MainScreen(GameAssets.menuAssets);
			mainScreen.onCreate();
			gameScreen = new GameScreen(GameAssets.menuAssets);
			gameScreen.onCreate();
			GameAssets.sound.loadAll();
			loadImage.addAction(Actions.sequence(Actions.delay(1f), Actions.alpha(0, 1f), Actions.run(new Runnable() {
				public void run() {
					loadImage.setVisible(false);
					nextScreen = mainScreen;
					Navigation.game.setScreen(mainScreen);
				}
			})));
		}
	};

	public LoadScreen() {
		super(null);
	}

	public LoadScreen(AssetLoader manager) {
		super(manager);
	}

	float time = 0;
	int idx = 0;
	boolean loaded = false;

	@Override
	public void backEvent() {
	}

	@Override
	public void dispose() {
		loadQueue.clear();
	}

	@Override
	public void hide() {
	}

	/**
	 * Needs gameScreen, so it can only be used after initLoad has run. An unfinished current level
	 * resumes from its saved board; otherwise play restarts at level 1.
	 */
	public void loadGame() {
		if (!GameManager.current.finished) {
			gameScreen.loadGame(GameManager.current.board);
		} else {
			gameScreen.newLevel(1);
		}
		Navigation.game.setScreen(gameScreen);
		nextScreen = gameScreen;

	}

	public void loadInit() {
		// load resource
		GameAssets.splashAssets = new AssetLoader("splash", "xuxudata/load/splash.load");
		loadQueue.start(GameAssets.splashAssets);
		GameAssets.menuAssets = new AssetLoader("menu", "xuxudata/load/menu.load");
		loadQueue.enqueue(GameAssets.menuAssets);
		GameAssets.sound = new SoundManager("ogg.cfg", "xuxudata/ogg/ogg.cfg");
		loadQueue.enqueue(GameAssets.sound);
		loadQueue.setListener(initLoad);
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		loadQueue.update(delta);
		AssetLoader splash = GameAssets.splashAssets;
		// The splash layout can only be built once its own assets are in, so until then render
		// draws nothing of its own.
		if (layout == null && splash.progress() >= 1) {
			setAssetManager(splash);
			setXmlView("xuxudata/load.xml");
		}

		if (layout != null) {
			time += delta;
			// Frames cycle from 0 to 4, moving one step each time more than 0.2 s has built up;
			// for example, idx 7 shows frame 2.
			loadImage.setFrame(idx % 5);
			if (time > 0.2f) {
				time = 0f;
				idx++;
			}
			super.render(delta);
		}
		if (nextScreen != null) {
			nextScreen.render(delta);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	public void setLoad(ImageActor loadImage) {
		this.loadImage = loadImage;
	}

	@Override
	public void show() {
		// No input is taken while this screen is loading.
		Gdx.input.setInputProcessor(null);
	}

	public void showInit() {
		Navigation.game.setScreen(mainScreen);
		nextScreen = mainScreen;
	}
}
