/*
 * Makes a one-shot action that, on its first act, climbs from its target through the parents to
 * the nearest XmlUiLayout. It then calls showNow or hideNow on that layout and finishes.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** The uishow element: shows or hides the layout the actor belongs to, at once. */
public class UiShowAction extends UiAction {
	private boolean show;

	public void setShow(boolean show) {
		this.show = show;
	}

	@Override
	public Action create(VariableMap vars, Actor target, ExecuteEntry owner) {
		return target(new Action() {
			@Override
			public boolean act(float delta) {
				Actor actor = getTarget();
				while (actor != null && !(actor instanceof XmlUiLayout)) {
					actor = actor.getParent();
				}
				// An actor inside no layout is left alone, and the action still ends.
				if (actor != null) {
					if (show) {
						((XmlUiLayout) actor).showNow();
					} else {
						((XmlUiLayout) actor).hideNow();
					}
				}
				return true;
			}
		}, target);
	}
}
