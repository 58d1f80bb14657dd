package app.ads;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Shows one of its children (0 = back, 1 = face of a card) and carries an int tag.
 */
public class SwitchWidget extends Group {
	private int shown;
	private int tag;

	public void showIndex(int index) {
		shown = index;
		for (int i = 0; i < getChildren().size; i++) {
			getChildren().get(i).setVisible(i == index);
		}
	}

	public Actor getShownActor() {
		return getChildren().get(shown);
	}

	public void setTag(float tag) {
		this.tag = (int) tag;
	}

	public int getTag() {
		return tag;
	}
}
