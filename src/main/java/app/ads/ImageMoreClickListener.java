package app.ads;

final class ImageMoreClickListener extends ExitDialogListener {
	ImageMoreClickListener(ExitDialogView view) {
		super(view, MORE);
	}
}
