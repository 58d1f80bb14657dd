/*
 * Action step that reports a named event to the listeners of the execute entry that created it,
 * and then finishes.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** The event element: tells the execute's listeners (actor, name). */
public class EventUiAction extends UiAction {
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Action create(VariableMap vars, Actor target, final ExecuteEntry owner) {
		return target(new Action() {
			@Override
			public boolean act(float delta) {
				// Without an owning entry the step still finishes, but it tells no one.
				if (owner != null) {
					owner.fire(getTarget(), name);
				}
				// Returning true ends the action on its first act, so the event fires once per
				// run.
				return true;
			}
		}, target);
	}
}
