package app.ads;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * The level-point tool's scrolling map: a tall empty group in a scroll pane, so it can be placed
 * from a layout. The tool places a point where the pane was touched, in the pane's coordinates;
 * the map moves it into its own, so it shows there and prints the map's coordinates.
 */
public class MapScroll extends ScrollPane {
	public MapScroll() {
		super(new Group() {
			@Override
			public void addActor(Actor actor) {
				actor.moveBy(-getX(), -getY());
				super.addActor(actor);
			}
		});
		getActor().setSize(480, 7574);
	}
}
