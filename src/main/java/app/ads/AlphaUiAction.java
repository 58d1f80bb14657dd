/*
 * Keeps a target alpha, duration and interpolation set beforehand, and on create builds a scene2d
 * alpha action for the given actor.
 */
package app.ads;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** The alpha element. */
public class AlphaUiAction extends UiAction {
	private float duration, alpha;
	private Interpolation interpolation;

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setInterpolation(Interpolation interpolation) {
		this.interpolation = interpolation;
	}

	@Override
	public Action create(VariableMap vars, Actor target, ExecuteEntry owner) {
		// vars and owner are unused. The fields are read at create time, so later setters change
		// only actions created afterwards.
		return target(Actions.alpha(alpha, duration, interpolation), target);
	}
}
