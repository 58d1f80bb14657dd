package app.ads;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

/** TextButtonStyle of the debug layout-name labels. */
public class TitleConfig extends TextButtonStyle {
}
