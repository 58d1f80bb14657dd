/*
 * Builds a scene2d action that sets an actor's visibility to a stored flag.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** The visible element. */
public class VisibleUiAction extends UiAction {
	private boolean visible;

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public Action create(VariableMap vars, Actor target, ExecuteEntry owner) {
		// The flag is read here, so later setVisible calls leave actions already created
		// unchanged.
		return target(Actions.visible(visible), target);
	}
}
