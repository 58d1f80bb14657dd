/*
 * Half-second fade from transparent to opaque for full-screen ad layouts.
 */
package app.ads;

import android.view.animation.AlphaAnimation;

final class FadeInAnimation extends AlphaAnimation {
	FadeInAnimation() {
		super(0f, 1f);
		setDuration(500);
	}
}
