package app.ads;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

/** The ImageButton element: an ImageButton with an id, an extra image and a label over it. */
public class ImageButtonActor extends ImageButton {
	private int id;
	private Actor target;

	public ImageButtonActor(ImageButtonStyle style) {
		super(style);
	}

	/** Lays the actor over the button's image. */
	private void over(Actor actor) {
		Actor current = getImageCell().getActor();
		getImageCell().setActor(new Stack(current, actor));
	}

	public void setImage(Image image) {
		over(image);
	}

	public void setLabel(Label label) {
		over(label);
	}

	public void setId(int id) {
		this.id = id;
	}

	/** The actor named by the tag attribute. */
	public void bindTarget(Actor target) {
		this.target = target;
	}
}
