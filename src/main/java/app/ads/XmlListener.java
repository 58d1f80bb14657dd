package app.ads;

/** Told by a layout when its init, show, hide, pause and resume groups have run. */
public interface XmlListener {
	void onInit(XmlUiLayout layout);

	void onShow(XmlUiLayout layout);

	void onHide(XmlUiLayout layout);

	void onPause(XmlUiLayout layout);

	void onResume(XmlUiLayout layout);
}
