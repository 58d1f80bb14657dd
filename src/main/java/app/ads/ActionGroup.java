package app.ads;

import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/** libGDX SequenceAction under the name the layout code creates it by. */
public class ActionGroup extends SequenceAction {
}
