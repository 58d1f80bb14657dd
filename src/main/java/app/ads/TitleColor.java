package app.ads;

import com.badlogic.gdx.graphics.Color;

/** Colours of the debug layout-name labels: loaded, shown, finished showing, switched in. */
public enum TitleColor {
	NORMAL(Color.WHITE), SHOWING(Color.YELLOW), FINISHED(Color.GREEN), SWITCHING(Color.CYAN);

	public final Color color;

	TitleColor(Color color) {
		this.color = color;
	}
}
