package app.ads;

final class RecordMoreClickListener extends ExitDialogListener {
	RecordMoreClickListener(ExitDialogView view) {
		super(view, MORE);
	}
}
