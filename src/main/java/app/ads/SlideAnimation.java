package app.ads;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view in: DOWN comes down from one own height above its place.
 */
public class SlideAnimation extends TranslateAnimation {

	public SlideAnimation(SlideDirection direction) {
		super(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
		setDuration(500);
	}
}
