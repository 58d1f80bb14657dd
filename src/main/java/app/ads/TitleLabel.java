package app.ads;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

/** A debug label naming a loaded layout, coloured by the layout's state. */
public class TitleLabel extends TextButton {
	public TitleLabel(String text, TextButtonStyle style) {
		super(text, style);
	}

	public void setPadding(float padding) {
		pad(padding);
	}

	public void setState(TitleColor state) {
		setColor(state.color);
	}
}
