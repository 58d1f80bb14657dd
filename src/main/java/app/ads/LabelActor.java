package app.ads;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The Label element: a Label with an id, an optional shader and a tag target. */
public class LabelActor extends Label {
	private ShaderProgram shader;
	private int id;
	private Actor target;

	public LabelActor(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	public void setShader(ShaderProgram shader) {
		this.shader = shader;
	}

	public void setId(int id) {
		this.id = id;
	}

	/** The actor named by the tag attribute. */
	public void bindTarget(Actor target) {
		this.target = target;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (shader == null) {
			super.draw(batch, parentAlpha);
			return;
		}
		ShaderProgram old = batch.getShader();
		batch.setShader(shader);
		super.draw(batch, parentAlpha);
		batch.setShader(old);
	}
}
