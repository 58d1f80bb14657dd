package app.ads;

import android.view.animation.AlphaAnimation;

/**
 * Shorter than the 700 ms after which FullScreenAdDialog.scheduleClose closes the dialog.
 */
final class FadeOutAnimation extends AlphaAnimation {
	FadeOutAnimation() {
		super(1f, 0f);
		setDuration(500);
		setFillAfter(true);
	}
}
