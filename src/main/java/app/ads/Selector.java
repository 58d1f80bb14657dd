package app.ads;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Draws one content actor centred on its own position, so scaling grows it about that point.
 */
public class Selector extends Group {
	private Actor content;

	public void setContent(Actor content) {
		if (this.content != null) {
			this.content.remove();
		}
		this.content = content;
		content.setVisible(true);
		addActor(content);
	}

	public Actor getContent() {
		return content;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (content != null) {
			content.setPosition(-content.getWidth() / 2, -content.getHeight() / 2);
		}
	}
}
