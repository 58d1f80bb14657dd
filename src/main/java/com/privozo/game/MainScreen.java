/*
 * Runs the main menu: it builds the main.xml layout, lets the player pick a mode as a pair of
 * levels, starts a level and moves on through Navigation.game.afterLoad. Several handlers play
 * click sound 0 and clear the input processor before an XML animation, so no second tap can land
 * during it. They pass focus as the last callback, which gives input back to the stage when the
 * animation ends. Mode buttons call hideMode with a pair from GameManager.levels; it stores the
 * easy and hard configs that onEasy and onHard later start. show picks its opening animation by
 * whether GameManager has an available level.
 */
package com.privozo.game;

import app.ads.AssetLoader;
import app.ads.Callback;
import app.ads.GameAssets;
import app.ads.GameManager;
import app.ads.LevelConfig;
import app.ads.Navigation;
import app.ads.ToggleController;

import com.ads.popup.AdsFacade;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.lantara.brqzrc.tool.ui.StageScreen;

public class MainScreen extends StageScreen {
	LevelConfig easy;
	LevelConfig hard;
	ToggleController soundToggles;
	boolean first = true;
	/**
	 * Gives input back to this screen's stage. It is passed as the end callback of animations that
	 * began with input cleared.
	 */
	Callback focus = new Callback() {
		@Override
		public void run() {
			Gdx.input.setInputProcessor(stage);
		}
	};
	/**
	 * Hides the fruit and light images by setting their alpha to zero, then lets Navigation.game
	 * move on past the menu.
	 */
	Callback play = new Callback() {
		@Override
		public void run() {
			hideAd();
			Navigation.game.afterLoad();
		}
	};

	public MainScreen(AssetLoader loader) {
		super(loader);
	}

	@Override
	public void backEvent() {

	}

	@Override
	public void hide() {
	}

	public void hideAd() {
		getXml("main").findImage("fruit").getColor().a = 0;
		getXml("main").findImage("light").getColor().a = 0;
	}

	/**
	 * The pair is two consecutive GameManager.levels entries; for example, onTime passes entries 2
	 * and 3. The group shown follows the easy entry's modeType, and the best scores of both
	 * entries fill the record counters.
	 */
	public void hideMode(LevelConfig easy, LevelConfig hard) {
		this.easy = easy;
		this.hard = hard;
		getXml("main").selectGroup(easy.modeType);
		getXml("main").findFontActor("best1").counter().setValue(easy.bestScore);
		getXml("main").findFontActor("best2").counter().setValue(hard.bestScore);
		GameAssets.sound.play(0);
		getXml("main").execute("hideMode", null, "showRecord", focus);

	}

	public void onBack(InputEvent e) {
		GameAssets.sound.play(0);
		// Input is cut before the animation so taps can't start a second transition; focus
		// restores it at the end.
		Gdx.input.setInputProcessor(null);
		getXml("main").execute("hideMode", null, "back", focus);
	}

	public void onChallenge(InputEvent e) {
		hideMode(GameManager.levels[4], GameManager.levels[5]);
	}

	public void onCloseSelect(InputEvent e) {
		GameAssets.sound.play(0);
		Gdx.input.setInputProcessor(null);
		getXml("main").execute("hideSelect", null, "play", focus);
	}

	@Override
	public void onCreate() {
		setXmlView("xuxudata/main.xml", "main");
		soundToggles = new ToggleController(GameAssets.sound.getSettings(), (Button) getXml("main").findActor("sound"), (Button) getXml("main").findActor("music"));
	}

	/**
	 * easy must already have been set by hideMode. Every level is marked finished before the
	 * chosen one becomes current.
	 */
	public void onEasy(InputEvent e) {
		GameAssets.sound.play(0);
		GameManager.markAllFinished();
		GameManager.current = easy;
		play();
	}

	public void onFruit(InputEvent e) {
		Navigation.platform.showInterstitial();
	}

	public void onGooglePlay(InputEvent e) {
		AdsFacade.openDeveloperPage();
	}

	public void onHard(InputEvent e) {
		GameAssets.sound.play(0);
		GameManager.markAllFinished();
		GameManager.current = hard;
		play();
	}

	public void onLeisure(InputEvent e) {
		hideMode(GameManager.levels[0], GameManager.levels[1]);
	}

	public void onLoad(InputEvent e) {
		GameAssets.sound.play(0);
		getXml("main").execute("hideNew", play);

	}

	public void onNew(InputEvent e) {
		Navigation.platform.onNewGameRequested();
	}

	/**
	 * Chains hideNew and play, then runs the new animation, which ends by giving input back
	 * through focus.
	 */
	public void onNewConfirmed() {
		GameAssets.sound.play(0);
		Gdx.input.setInputProcessor(null);
		getXml("main").execute("hideNew", null, "play", new Callback() {
			@Override
			public void run() {
				getXml("main").execute("new", focus);

			}
		});
	}

	public void onPlay(InputEvent e) {
		GameAssets.sound.play(0);
		Gdx.input.setInputProcessor(null);
		// A non-null available level means a game can be resumed, so the onLoad group is shown
		// instead of play.
		GameManager.current = GameManager.getAvailableLevel();
		if (GameManager.current != null) {
			getXml("main").execute("hidePlay", null, "onLoad", focus);
		} else {
			getXml("main").execute("hidePlay", null, "play", focus);
		}

	}

	public void onRate(InputEvent e) {
		AdsFacade.rateApp();
	}

	public void onSurvival(InputEvent e) {
		hideMode(GameManager.levels[6], GameManager.levels[7]);
	}

	public void onTime(InputEvent e) {
		hideMode(GameManager.levels[2], GameManager.levels[3]);
	}

	/**
	 * Both configs of the chosen mode are marked finished, then the clear animation ends by
	 * running the play callback.
	 */
	public void play() {
		easy.markFinished();
		hard.markFinished();
		getXml("main").execute("clear", play);

	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// Refreshed every frame so the sound and music buttons follow the settings. It needs
		// onCreate to have built soundToggles first.
		soundToggles.refresh();
	}

	@Override
	public void show() {
		super.show();
		Gdx.input.setInputProcessor(null);
		// first matters only on the first show with no available level, where onPlay runs before
		// showOther. Later shows without an available level go straight to play. pop runs on every
		// show.
		GameManager.current = GameManager.getAvailableLevel();
		if (GameManager.current != null) {
			getXml("main").execute("onLoad", null, "showOther", focus);
		} else if (first) {
			getXml("main").execute("onPlay", focus, "showOther", null);
		} else {
			getXml("main").execute("play", focus);
		}
		if (first) {
			first = false;
		}
		getXml("main").execute("pop");
	}

	public void test() {
		System.err.println();
	}

}
