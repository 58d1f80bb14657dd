package app.ads;

/** Screen orientation of a StageScreen's virtual size. */
public enum Orientation {
	HORIZONTAL, VERTICAL
}
