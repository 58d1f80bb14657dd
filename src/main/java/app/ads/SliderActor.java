package app.ads;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;

/** libGDX Slider under the name the layout code creates it by. */
public class SliderActor extends Slider {
	public SliderActor(float min, float max, float stepSize, boolean vertical, SliderStyle style) {
		super(min, max, stepSize, vertical, style);
	}
}
