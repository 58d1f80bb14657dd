/*
 * SplashUrlClickListener for the exit view, built only from the given context.
 */
package app.ads;

import android.content.Context;

final class ExitSplashClickListener extends SplashUrlClickListener {
	ExitSplashClickListener(ExitDialogView view, Context context) {
		super(context);
	}
}
