package app.ads;

/** How a SpriteFont shows its value: V_SHOW draws the number as it is. */
public enum FontType {
	V_SHOW;

	public static FontType parse(String name) {
		return valueOf(name);
	}
}
