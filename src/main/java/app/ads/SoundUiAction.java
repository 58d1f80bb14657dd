/*
 * Wraps the set sound id in a run action that plays it through GameAssets.sound when the action
 * runs. play does nothing when there is no sound manager or the id is negative, which makes a
 * silent step.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** The sound element: plays a sound id of the game's sound manager. */
public class SoundUiAction extends UiAction {
	private int soundId;

	public void setSoundId(int soundId) {
		this.soundId = soundId;
	}

	static void play(int id) {
		if (GameAssets.sound != null && id >= 0) {
			GameAssets.sound.play(id);
		}
	}

	@Override
	public Action create(VariableMap vars, Actor target, ExecuteEntry owner) {
		return target(Actions.run(new Runnable() {
			@Override
			public void run() {
				play(soundId);
			}
		}), target);
	}
}
