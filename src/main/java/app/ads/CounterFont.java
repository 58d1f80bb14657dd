package app.ads;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** The ActorFont element: shows the value of its counter with a SpriteFont. */
public class CounterFont extends Actor {
	private final SpriteFont font;

	public CounterFont(SpriteFont font) {
		this.font = font;
		setSize(font.measure(), font.getHeight());
	}

	public CounterText counter() {
		return font.getText();
	}

	/** Shows this counter from now on. */
	public void bindCounter(CounterText counter) {
		font.setText(counter);
	}

	public void setEnabled(boolean enabled) {
		setVisible(enabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		font.draw(batch, getX(), getY());
	}
}
