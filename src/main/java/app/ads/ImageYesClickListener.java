package app.ads;

final class ImageYesClickListener extends ExitDialogListener {
	ImageYesClickListener(ExitDialogView view) {
		super(view, YES);
	}
}
