package app.ads;

/** The shared layout that "@action/name(args)" execute references read their actions from. */
public class UiLayouts {
	public static XmlUiLayout actionLayout;
}
