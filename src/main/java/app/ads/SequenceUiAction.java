/*
 * Each create makes a new libGDX sequence holding one newly created action per child, in child
 * order, and passes the same variables, target and owner down. The sequence is bound to the target
 * when one is given.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

/** The sequence element: its children one after another. */
public class SequenceUiAction extends UiAction {
	public Array children = new Array();

	@Override
	public Action create(VariableMap vars, Actor target, ExecuteEntry owner) {
		SequenceAction action = Actions.sequence();
		for (int i = 0; i < children.size; i++) {
			action.addAction(((UiAction) children.get(i)).create(vars, target, owner));
		}
		return target(action, target);
	}
}
