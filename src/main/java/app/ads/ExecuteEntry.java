package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

/** One execute element: an action run on an actor after a delay, as part of a named group. */
public class ExecuteEntry {
	public String name;
	public String actionName;
	public UiAction action;
	public Actor actor;
	public boolean event;
	public int soundId = -1;
	public VariableMap variables;
	public float delay;
	private final Array<ExecuteListener> listeners = new Array<ExecuteListener>();

	public void addListener(ExecuteListener listener) {
		listeners.add(listener);
	}

	public void fire(Object target, String key) {
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).onExecute(target, key);
		}
	}

	/** Adds this entry's run: the delay, then its sound and event, then the action on the actor. */
	public void appendTo(ParallelAction set) {
		SequenceAction run = Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
			@Override
			public void run() {
				SoundUiAction.play(soundId);
				if (event) {
					fire(actor, actionName);
				}
			}
		}), action.create(variables, actor, this));
		set.addAction(run);
	}
}
