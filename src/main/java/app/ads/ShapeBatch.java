package app.ads;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/** libGDX ShapeRenderer under the name the screens create it by. */
public class ShapeBatch extends ShapeRenderer {
}
