package app.ads;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The effect layer drawn above the game stage.
 */
public final class Effects {
	private static final Group layer = new Group();

	public static Group getLayer() {
		return layer;
	}

	public static void update(float delta) {
		layer.act(delta);
	}

	public static void draw(Batch batch) {
		layer.draw(batch, 1f);
	}
}
