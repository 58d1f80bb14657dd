package app.ads;

import com.badlogic.gdx.math.GridPoint2;

/** libGDX GridPoint2 under the name the callers construct. */
public class GridPoint extends GridPoint2 {
}
