package app.ads;

import com.badlogic.gdx.math.Vector2;

/** libGDX Vector2 under the name the level-point tool creates it by. */
public class Position extends Vector2 {
}
