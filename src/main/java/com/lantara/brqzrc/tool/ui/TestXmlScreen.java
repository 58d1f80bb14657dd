/*
 * A portrait screen that loads a single XML layout path and routes input to its stage when shown.
 * Each frame that L is held, it replaces itself through Navigation.game with a fresh instance that
 * reloads the same path.
 */
package com.lantara.brqzrc.tool.ui;

import app.ads.Navigation;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import app.ads.AssetLoader;

public class TestXmlScreen extends StageScreen {

	String xml;
	/**
	 * Shadows StageScreen.assetManager; the constructor sets both to the same loader.
	 */
	AssetLoader assetManager;

	public TestXmlScreen(String xml, AssetLoader assetLoader) {
		super(assetLoader);
		this.xml = xml;
		assetManager = assetLoader;
		setXmlView(xml);
	}

	@Override
	public void backEvent() {
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void render(float delta) {

		super.render(delta);

		// reload this screen when L is pressed
		if (Gdx.input.isKeyPressed(Input.Keys.L)) {
			Navigation.game.setScreen(new TestXmlScreen(xml,
					assetManager));
		}

	}

	@Override
	public void show() {
		super.show();

		Gdx.input.setInputProcessor(stage);
	}
}
