package app.ads;

import com.badlogic.gdx.math.Rectangle;

/** libGDX Rectangle under the name the callers construct. */
public class Bounds extends Rectangle {

    public Bounds() {
    }

    public Bounds(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
