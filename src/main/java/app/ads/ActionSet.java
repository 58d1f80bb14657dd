package app.ads;

import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

/** The actions of every entry of one execute group, run together; done when all are done. */
public class ActionSet extends ParallelAction {
}
