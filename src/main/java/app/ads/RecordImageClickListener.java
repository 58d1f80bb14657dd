package app.ads;

import android.content.Context;

final class RecordImageClickListener extends SplashUrlClickListener {
	RecordImageClickListener(ExitDialogView view, Context context) {
		super(context);
	}
}
