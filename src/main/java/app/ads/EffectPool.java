package app.ads;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

/**
 * One-shot effects by name (the picture "Game/name" of the menu assets): each grows and fades in
 * 0.4 s, then leaves its layer and goes back to the pool.
 */
public class EffectPool {
	public static EffectPool instance = new EffectPool();

	private final Pool<LineActor> pool = new Pool<LineActor>() {
		@Override
		protected LineActor newObject() {
			return new LineActor();
		}
	};

	public LineActor obtain(String name) {
		final LineActor effect = pool.obtain();
		effect.setDrawable(GameAssets.menuAssets.getDrawable("Game/" + name));
		effect.setScale(1);
		effect.getColor().a = 1;
		effect.addAction(Actions.sequence(Actions.run(new Runnable() {
			public void run() {
				effect.setOrigin(Align.center);
			}
		}), Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.4f), Actions.alpha(0, 0.4f)), Actions.removeActor(),
				Actions.run(new Runnable() {
					public void run() {
						pool.free(effect);
					}
				})));
		return effect;
	}
}
