/*
 * An XmlListener with empty callbacks that keeps a reference to the StageScreen it belongs to. An
 * instance can be passed as the listener to setXmlView, and each callback does nothing unless
 * overridden.
 */
package com.lantara.brqzrc.tool.ui;

import app.ads.XmlUiLayout;
import app.ads.XmlListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class XmlDialog implements XmlListener {

	protected StageScreen parentScreen;

	public XmlDialog(StageScreen screen) {
		parentScreen = screen;
	}

	public void onAutoClose(InputEvent event) {

	}

	@Override
	public void onHide(XmlUiLayout layout) {
	}

	@Override
	public void onInit(XmlUiLayout layout) {

	}

	@Override
	public void onPause(XmlUiLayout layout) {
	}

	@Override
	public void onResume(XmlUiLayout layout) {

	}

	@Override
	public void onShow(XmlUiLayout layout) {

	}

}
