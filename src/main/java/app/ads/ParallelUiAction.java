/*
 * Builds one scene2d ParallelAction with an action made by each child element, all from the same
 * variables, target and owner, so they run together.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Array;

/** The parallel element: its children together. */
public class ParallelUiAction extends UiAction {
	public Array children = new Array();

	@Override
	public Action create(VariableMap vars, Actor target, ExecuteEntry owner) {
		ParallelAction action = Actions.parallel();
		for (int i = 0; i < children.size; i++) {
			// Each child must be a UiAction, or the cast fails.
			action.addAction(((UiAction) children.get(i)).create(vars, target, owner));
		}
		return target(action, target);
	}
}
