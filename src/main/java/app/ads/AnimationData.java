/*
 * Wraps one frame animation so AnimationLoader can store it by name and AnimationActor can draw
 * it.
 */
package app.ads;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** A named frame animation of animation.xml. */
public class AnimationData {
	public final Animation<TextureRegion> animation;

	public AnimationData(Animation<TextureRegion> animation) {
		this.animation = animation;
	}
}
