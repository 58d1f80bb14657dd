package app.ads;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * The level-point tool's scrolling map: a tall empty group in a scroll pane, so it can be placed
 * from a layout.
 */
public class MapScroll extends ScrollPane {
	public MapScroll() {
		super(new Group());
		getActor().setSize(480, 7574);
	}
}
