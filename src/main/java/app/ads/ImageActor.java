/*
 * A group that draws one drawable from its list of frames, tinted by its colour times the parent
 * alpha, and then draws its children over it. Frames are added in order with addState, and
 * setFrame picks which one is drawn.
 */
package app.ads;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;
import com.badlogic.gdx.utils.Array;

/**
 * The Image element: a group that draws one of its state drawables (frame) under its children.
 */
public class ImageActor extends Group {
	private final Array<Drawable> states = new Array<Drawable>();
	/**
	 * Index into states. Any value outside 0 to size-1 draws no image, but the children still
	 * draw.
	 */
	private int frame;
	private int id;
	private Actor target;

	public ImageActor() {
	}

	public ImageActor(Drawable drawable) {
		addState(drawable);
	}

	/** Adds a frame; the first one sets the size. */
	public void addState(Drawable drawable) {
		// Sizes only for the first frame and only while the actor is still 0x0, so a size set
		// earlier is kept.
		if (states.size == 0 && getWidth() == 0 && getHeight() == 0) {
			setSize(drawable.getMinWidth(), drawable.getMinHeight());
		}
		states.add(drawable);
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getFrame() {
		return frame;
	}

	/** Frame 0, scale 1, alpha 1. */
	public void reset() {
		frame = 0;
		setScale(1);
		getColor().a = 1;
	}

	/** The actor named by the tag attribute. */
	public void bindTarget(Actor target) {
		this.target = target;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (frame >= 0 && frame < states.size) {
			Color c = getColor();
			batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
			Drawable d = states.get(frame);
			// Scale and rotation are applied only to drawables that support transforms. Other
			// drawables are drawn unscaled at the actor's bounds.
			if (d instanceof TransformDrawable && (getScaleX() != 1 || getScaleY() != 1 || getRotation() != 0)) {
				((TransformDrawable) d).draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
						getScaleX(), getScaleY(), getRotation());
			} else {
				d.draw(batch, getX(), getY(), getWidth(), getHeight());
			}
		}
		// Children are drawn last, so they sit on top of the frame.
		super.draw(batch, parentAlpha);
	}
}
