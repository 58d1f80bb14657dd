/*
 * Wraps a SpriteFont as an actor. With act off, setNumber shows the number at once. With act on,
 * the number becomes a target that act approaches by one per step, taking at most one step per
 * frame and only after delay seconds have built up. Each change resizes the actor to its text.
 */
package app.ads;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * The ActorSprintFont element: a SpriteFont number that, with act on, counts up or down to a new
 * number one step every delay seconds.
 */
public class SprintFontActor extends Actor {
	private final SpriteFont font;
	private int align = Align.left;
	private int number;
	private boolean act;
	private float delay;
	private float time;

	public SprintFontActor(SpriteFont font) {
		this.font = font;
	}

	public void setPrefix(TextureRegion prefix, int align) {
		font.setPrefix(prefix);
		this.align = align;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	/** Sizes the actor to its current text. */
	public void refresh() {
		setSize(font.measure(), font.getHeight());
	}

	public void setNumber(int number) {
		this.number = number;
		if (!act) {
			font.setNumber(number);
			refresh();
		}
	}

	public void setAct(boolean act) {
		this.act = act;
	}

	public void setDelay(float delay) {
		this.delay = delay;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		int shown = font.getText().getValue();
		time += delta;
		// With shown 5, number 8 and delay 0.1, the text steps 6, 7, 8 about 0.1 s apart. time
		// keeps growing while idle, so the first step after a new target can come on the very next
		// frame.
		if (act && shown != number && time >= delay) {
			time = 0;
			font.setNumber(shown + (number > shown ? 1 : -1));
			refresh();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		// With center alignment the text starts half its width left of x, so x marks its middle.
		float x = align == Align.center ? getX() - getWidth() / 2 : getX();
		font.draw(batch, x, getY());
	}
}
