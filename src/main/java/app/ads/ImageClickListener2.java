package app.ads;

import android.content.Context;

final class ImageClickListener2 extends SplashUrlClickListener {
	ImageClickListener2(ExitDialogView view, Context context) {
		super(context);
	}
}
