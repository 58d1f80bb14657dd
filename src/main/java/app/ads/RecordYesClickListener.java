package app.ads;

final class RecordYesClickListener extends ExitDialogListener {
	RecordYesClickListener(ExitDialogView view) {
		super(view, YES);
	}
}
