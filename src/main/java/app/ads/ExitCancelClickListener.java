package app.ads;

final class ExitCancelClickListener extends ExitDialogListener {
	ExitCancelClickListener(ExitDialogView view) {
		super(view, NO);
	}
}
