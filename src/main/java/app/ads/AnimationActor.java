/*
 * Draws the current frame of an AnimationData, picking the frame by the time its own clock has
 * run. It draws nothing until an animation is set.
 */
package app.ads;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** The AnimationActor element: plays an animation of animation.xml. */
public class AnimationActor extends Actor {
	private AnimationData data;
	private float time;

	public void setAnimation(AnimationData data) {
		this.data = data;
		// Only an actor still of zero width takes the first frame's pixel size, so a size set
		// beforehand is kept.
		if (data != null && getWidth() == 0) {
			TextureRegion first = data.animation.getKeyFrame(0);
			setSize(first.getRegionWidth(), first.getRegionHeight());
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The clock is never reset, so an animation set later starts at the elapsed time, not at
		// its first frame.
		time += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (data == null) {
			return;
		}
		Color c = getColor();
		// The tint's alpha is multiplied by the parent's, so 0.5 times 0.5 draws at 0.25.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(data.animation.getKeyFrame(time), getX(), getY(), getOriginX(), getOriginY(), getWidth(),
				getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
