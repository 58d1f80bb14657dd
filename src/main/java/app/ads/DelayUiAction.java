/*
 * Delay step of a layout action group: waits a set number of seconds on its target actor before
 * the next step.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** The delay element. */
public class DelayUiAction extends UiAction {
	private float duration;

	public void setDuration(float duration) {
		this.duration = duration;
	}

	@Override
	public Action create(VariableMap vars, Actor target, ExecuteEntry owner) {
		// The duration stays 0 until setDuration is called, so the delay then ends on its first
		// act.
		return target(Actions.delay(duration), target);
	}
}
