/*
 * Builds a scene2d MoveToAction from the stored settings of a move element, and picks the
 * destination inside the action's begin, so it is fixed only when the move first runs. The setters
 * fill the fields before create is called. Each create call returns a new action that shares those
 * settings.
 */
package app.ads;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Align;

/**
 * The moveTo element. A disabled axis keeps the actor's value; with var the x and y expressions
 * are evaluated in the execute's variables when the move starts.
 */
public class MoveToUiAction extends UiAction {
	private boolean enableX = true, enableY = true, variable;
	private int alignment = Align.bottomLeft;
	private String xExpression, yExpression;
	private float x, y, duration;
	private Interpolation interpolation;

	public void setEnableX(boolean enableX) {
		this.enableX = enableX;
	}

	public void setEnableY(boolean enableY) {
		this.enableY = enableY;
	}

	public boolean isEnableX() {
		return enableX;
	}

	public boolean isEnableY() {
		return enableY;
	}

	public void setVariable(boolean variable) {
		this.variable = variable;
	}

	public boolean isVariable() {
		return variable;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setXExpression(String xExpression) {
		this.xExpression = xExpression;
	}

	public void setYExpression(String yExpression) {
		this.yExpression = yExpression;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setInterpolation(Interpolation interpolation) {
		this.interpolation = interpolation;
	}

	@Override
	public Action create(final VariableMap vars, Actor target, ExecuteEntry owner) {
		MoveToAction action = new MoveToAction() {
			@Override
			protected void begin() {
				Actor actor = getTarget();
				// The expressions are evaluated at begin, so a variable changed after create but
				// before the move starts still counts.
				float toX = variable ? vars.evaluate(xExpression) : x;
				float toY = variable ? vars.evaluate(yExpression) : y;
				// A kept axis reads the actor's own point at the same alignment, so it does not
				// move. For example, with center alignment an actor at x 100 and width 50 gives
				// getX(center) 125, and the end point is set to 125 centred, which is the x it
				// started at.
				setPosition(enableX ? toX : actor.getX(alignment), enableY ? toY : actor.getY(alignment), alignment);
				super.begin();
			}
		};
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return target(action, target);
	}
}
