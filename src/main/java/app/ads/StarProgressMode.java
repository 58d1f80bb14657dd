package app.ads;

/** Where a StarProgress starts. */
public enum StarProgressMode {
	BEGIN
}
