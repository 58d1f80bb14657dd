/*
 * Holds the end rotation, duration and interpolation parsed from the element. Each create turns
 * them into a new libGDX rotateTo action, bound to the target when one is given; vars and owner
 * are not used.
 */
package app.ads;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** The rotateTo element. */
public class RotateToUiAction extends UiAction {
	private float duration, rotation;
	private Interpolation interpolation;

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setInterpolation(Interpolation interpolation) {
		this.interpolation = interpolation;
	}

	@Override
	public Action create(VariableMap vars, Actor target, ExecuteEntry owner) {
		return target(Actions.rotateTo(rotation, duration, interpolation), target);
	}
}
