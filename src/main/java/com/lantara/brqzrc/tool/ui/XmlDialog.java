package com.lantara.brqzrc.tool.ui;

import app.ads.XmlUiLayout;
import app.ads.XmlListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Empty callbacks, so subclasses override only the layout events they need and reach the owning
 * screen through parentScreen.
 */
public class XmlDialog implements XmlListener {

	protected StageScreen parentScreen;

	public XmlDialog(StageScreen paramStageScreen) {
		parentScreen = paramStageScreen;
	}

	public void onAutoClose(InputEvent paramCloseEvent) {

	}

	@Override
	public void onHide(XmlUiLayout paramXmlUiLayout) {
	}

	@Override
	public void onInit(XmlUiLayout paramXmlUiLayout) {

	}

	@Override
	public void onPause(XmlUiLayout paramXmlUiLayout) {
	}

	@Override
	public void onResume(XmlUiLayout paramXmlUiLayout) {

	}

	@Override
	public void onShow(XmlUiLayout paramXmlUiLayout) {

	}

}
