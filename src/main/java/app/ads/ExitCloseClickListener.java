package app.ads;

final class ExitCloseClickListener extends ExitDialogListener {
	ExitCloseClickListener(ExitDialogView view) {
		super(view, NO);
	}
}
