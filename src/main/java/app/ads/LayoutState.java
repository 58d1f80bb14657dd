package app.ads;

/** Where a layout is in its show / pause / resume / hide cycle. */
public enum LayoutState {
	SHOW, HIDE, PAUSE, RESUME
}
