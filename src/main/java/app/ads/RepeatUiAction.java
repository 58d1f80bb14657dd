/*
 * Each create builds a fresh sequence holding one newly created action per child, in order, and
 * wraps it in a libGDX repeat of count. Both the body and the repeat are bound to the target when
 * one is given.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

/** The repeat element: its children in sequence, count times (-1 = forever). */
public class RepeatUiAction extends UiAction {
	public Array children = new Array();
	private int count;

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public Action create(VariableMap vars, Actor target, ExecuteEntry owner) {
		SequenceAction body = Actions.sequence();
		for (int i = 0; i < children.size; i++) {
			body.addAction(((UiAction) children.get(i)).create(vars, target, owner));
		}
		return target(Actions.repeat(count, target(body, target)), target);
	}
}
