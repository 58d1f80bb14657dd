package app.ads;

import android.content.Context;

final class RecordGetClickListener extends SplashUrlClickListener {
	RecordGetClickListener(ExitDialogView view, Context context) {
		super(context);
	}
}
