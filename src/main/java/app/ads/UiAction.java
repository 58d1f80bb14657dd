package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A parsed action element. One descriptor is shared by every execute that names it; each run
 * creates new libGDX actions. A null target means the actor the action is added to.
 */
public abstract class UiAction {
	public abstract Action create(VariableMap vars, Actor target, ExecuteEntry owner);

	static Action target(Action action, Actor target) {
		if (target != null) {
			action.setTarget(target);
		}
		return action;
	}
}
