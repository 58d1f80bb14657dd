package app.ads;

final class ImageCancelClickListener extends ExitDialogListener {
	ImageCancelClickListener(ExitDialogView view) {
		super(view, NO);
	}
}
