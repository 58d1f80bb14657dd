/*
 * Turns the CounterText value into its decimal string and draws one digit region per character
 * after the optional prefix. measure walks the same string with the same advance rule, so its
 * width matches what draw covers.
 */
package app.ads;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/** A number drawn with digit images 0-9, after an optional prefix image. */
public class SpriteFont {
	private final Array<? extends TextureRegion> digits;
	private TextureRegion prefix;
	private FontType type = FontType.V_SHOW;
	private float width;
	private CounterText text = new CounterText("");

	public SpriteFont(Array<? extends TextureRegion> digits) {
		this.digits = digits;
	}

	public void setPrefix(TextureRegion prefix) {
		this.prefix = prefix;
	}

	public void setType(FontType type) {
		this.type = type;
	}

	public void setNumber(int number) {
		text.setValue(number);
	}

	/** Advance of one digit; 0 uses the digit image's width. */
	public void setWidth(float width) {
		this.width = width;
	}

	public void setText(CounterText text) {
		this.text = text;
	}

	public CounterText getText() {
		return text;
	}

	public float getHeight() {
		return digits.size > 0 ? digits.get(0).getRegionHeight() : 0;
	}

	/** Width of the prefix and digits of the current value. */
	public float measure() {
		String s = String.valueOf(text.getValue());
		float w = prefix != null ? prefix.getRegionWidth() : 0;
		for (int i = 0; i < s.length(); i++) {
			w += advance(digit(s.charAt(i)));
		}
		return w;
	}

	private TextureRegion digit(char c) {
		// A minus sign has no image and maps to null. Any other character indexes digits by its
		// offset from '0', so digits must hold ten regions in order 0-9.
		return c == '-' ? null : digits.get(c - '0');
	}

	private float advance(TextureRegion r) {
		// A fixed width overrides each region's own width, and the minus advances by that width
		// too, else by 0. Width 20 makes "-12" 60 wide.
		return width > 0 ? width : r != null ? r.getRegionWidth() : 0;
	}

	public void draw(Batch batch, float x, float y) {
		if (prefix != null) {
			batch.draw(prefix, x, y);
			x += prefix.getRegionWidth();
		}
		String s = String.valueOf(text.getValue());
		for (int i = 0; i < s.length(); i++) {
			TextureRegion r = digit(s.charAt(i));
			if (r != null) {
				batch.draw(r, x, y);
			}
			x += advance(r);
		}
	}
}
