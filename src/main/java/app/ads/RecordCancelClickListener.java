package app.ads;

final class RecordCancelClickListener extends ExitDialogListener {
	RecordCancelClickListener(ExitDialogView view) {
		super(view, NO);
	}
}
