package app.ads;

import com.badlogic.gdx.InputMultiplexer;

/** libGDX InputMultiplexer under the name the level-point tool creates it by. */
public class InputRouter extends InputMultiplexer {
}
