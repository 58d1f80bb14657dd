package app.ads;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Base of the classes a model element names; kept by the layout, not drawn. */
public class ModelActor extends Actor {
}
