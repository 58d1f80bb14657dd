package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** The parallel element: its children together. */
public class ParallelAction extends UiAction {
	public ObjectList children = new ObjectList();

	@Override
	public Action create(VariableMap vars, Actor target, ExecuteEntry owner) {
		com.badlogic.gdx.scenes.scene2d.actions.ParallelAction action = Actions.parallel();
		for (int i = 0; i < children.size; i++) {
			action.addAction(((UiAction) children.get(i)).create(vars, target, owner));
		}
		return target(action, target);
	}
}
