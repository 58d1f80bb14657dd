package com.privozo.game;

import app.ads.AssetLoader;
import app.ads.Callback;
import app.ads.GameApp;
import app.ads.GameEvents;
import app.ads.GameState;
import app.ads.LevelConfig;
import app.ads.Navigation;
import app.ads.ToggleActor;
import app.ads.ToggleController;
import app.ads.XmlEvent;

import com.ads.popup.AdsFacade;
import com.lantara.brqzrc.tool.ui.StageScreen;

public class MainScreen extends StageScreen {
	LevelConfig easy;
	LevelConfig hard;
	ToggleController manager;
	boolean first = true;
	/**
	 * Gives input back to the stage. It is passed as the completion callback, so taps work again
	 * only after a transition has finished.
	 */
	Callback foucus = new Callback() {
		@Override
		public void run() {
			GameApp.input.setInputProcessor(stage);
		}
	};
	Callback play = new Callback() {
		@Override
		public void run() {
			hideAd();
			Navigation.screens.hideCurrent();
		}
	};

	public MainScreen(AssetLoader manager) {
		super(manager);
	}

	@Override
	public void backEvent() {

	}

	@Override
	public void hide() {
	}

	public void hideAd() {
		getXml("main").getImage("fruit").getActor().alpha = 0;
		getXml("main").getImage("light").getActor().alpha = 0;
	}

	/**
	 * Keeps the easy/hard pair for the chosen mode (levels 0/1, 2/3, 4/5 or 6/7). onEasy and
	 * onHard need this to have run first, otherwise easy and hard are null.
	 */
	public void hideMode(LevelConfig easy, LevelConfig hard) {
		this.easy = easy;
		this.hard = hard;
		getXml("main").selectGroup(easy.modeType);
		getXml("main").getActorFont("best1").asLabel().setValue(easy.bestScore);
		getXml("main").getActorFont("best2").asLabel().setValue(hard.bestScore);
		GameEvents.sound.play(0);
		getXml("main").runActionThen("hideMode", null, "showRecord", foucus);

	}

	public void onBack(XmlEvent e) {
		GameEvents.sound.play(0);
		// Input is cut before the animation so taps can't start a second transition; foucus
		// restores it at the end.
		GameApp.input.setInputProcessor(null);
		getXml("main").runActionThen("hideMode", null, "back", foucus);
	}

	public void onChallenge(XmlEvent e) {
		hideMode(GameState.levels[4], GameState.levels[5]);
	}

	public void onCloseSelect(XmlEvent e) {
		GameEvents.sound.play(0);
		GameApp.input.setInputProcessor(null);
		getXml("main").runActionThen("hideSelect", null, "play", foucus);
	}

	@Override
	public void onCreate() {
		setXmlView("xuxudata/main.xml", "main");
		manager = new ToggleController(GameEvents.sound.getSettings(), (ToggleActor) getXml("main").findActor("sound"), (ToggleActor) getXml("main").findActor("music"));
	}

	public void onEasy(XmlEvent e) {
		GameEvents.sound.play(0);
		GameState.initLevels();
		GameState.current = easy;
		play();
	}

	public void onFruit(XmlEvent e) {
		Navigation.fruit.open();
	}

	public void onGooglePlay(XmlEvent e) {
		AdsFacade.openDeveloperPage();
	}

	public void onHard(XmlEvent e) {
		GameEvents.sound.play(0);
		GameState.initLevels();
		GameState.current = hard;
		play();
	}

	public void onLeisure(XmlEvent e) {
		hideMode(GameState.levels[0], GameState.levels[1]);
	}

	public void onLoad(XmlEvent e) {
		GameEvents.sound.play(0);
		getXml("main").runActionWith("hideNew", play);

	}

	public void onNew(XmlEvent e) {
		Navigation.fruit.startNew();
	}

	public void onNew2() {
		GameEvents.sound.play(0);
		GameApp.input.setInputProcessor(null);
		getXml("main").runActionThen("hideNew", null, "play", new Callback() {
			@Override
			public void run() {
				getXml("main").runActionWith("new", foucus);

			}
		});
	}

	public void onPlay(XmlEvent e) {
		GameEvents.sound.play(0);
		GameApp.input.setInputProcessor(null);
		// A null result means there is nothing to resume, so the plain play panel is shown instead
		// of the load option.
		GameState.current = GameState.getAvailableLevel();
		if (GameState.current != null) {
			getXml("main").runActionThen("hidePlay", null, "onLoad", foucus);
		} else {
			getXml("main").runActionThen("hidePlay", null, "play", foucus);
		}

	}

	public void onRate(XmlEvent e) {
		AdsFacade.openRatePage2();
	}

	public void onSurvival(XmlEvent e) {
		hideMode(GameState.levels[6], GameState.levels[7]);
	}

	public void onTime(XmlEvent e) {
		hideMode(GameState.levels[2], GameState.levels[3]);
	}

	/**
	 * With both levels marked finished, LoadScreen.loadGame starts level 1 for either of them
	 * instead of loading a saved map.
	 */
	public void play() {
		easy.markFinished();
		hard.markFinished();
		getXml("main").runActionWith("clear", play);

	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// Runs every frame so the sound and music toggles keep matching the stored settings.
		manager.refresh();
	}

	@Override
	public void show() {
		super.show();
		GameApp.input.setInputProcessor(null);
		GameState.current = GameState.getAvailableLevel();
		// A level to resume shows the load option. On first entry the play panel is animated in;
		// after that it simply reappears.
		if (GameState.current != null) {
			getXml("main").runActionThen("onLoad", null, "showOther", foucus);
		} else if (first) {
			getXml("main").runActionThen("onPlay", foucus, "showOther", null);
		} else {
			getXml("main").runActionWith("play", foucus);
		}
		// Cleared only after the branch above has read it, so the first-entry animation runs once
		// per screen instance.
		if (first) {
			first = false;
		}
		getXml("main").runActionQuiet("pop");
	}

	public void test() {
		System.err.println();
	}

}
