/*
 * Builds a libGDX ScaleToAction to the set x and y scales over the set duration and interpolation.
 * When variable is on, the duration is replaced when the action begins, by evaluating
 * durationExpression in the execute's variables. Values changed before the action starts are
 * therefore picked up.
 */
package app.ads;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

/** The scale element; with var the duration is evaluated in the execute's variables at start. */
public class ScaleUiAction extends UiAction {
	private float duration, x, y;
	private boolean variable;
	private String durationExpression;
	private Interpolation interpolation;

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setVariable(boolean variable) {
		this.variable = variable;
	}

	public boolean isVariable() {
		return variable;
	}

	public void setDurationExpression(String durationExpression) {
		this.durationExpression = durationExpression;
	}

	public void setInterpolation(Interpolation interpolation) {
		this.interpolation = interpolation;
	}

	@Override
	public Action create(final VariableMap vars, Actor target, ExecuteEntry owner) {
		ScaleToAction action = new ScaleToAction() {
			@Override
			protected void begin() {
				if (variable) {
					// This setDuration binds to the ScaleToAction's own method, not the
					// descriptor's. It runs before super.begin so the evaluated length applies
					// from the first frame.
					setDuration(vars.evaluate(durationExpression));
				}
				super.begin();
			}
		};
		action.setScale(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return target(action, target);
	}
}
