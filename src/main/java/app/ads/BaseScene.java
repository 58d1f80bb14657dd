package app.ads;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/** libGDX Stage under the name the screens create it by. */
public class BaseScene extends Stage {
	public BaseScene(Viewport viewport) {
		super(viewport);
	}
}
