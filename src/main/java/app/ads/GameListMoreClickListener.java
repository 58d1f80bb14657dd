package app.ads;

final class GameListMoreClickListener extends ExitDialogListener {
	GameListMoreClickListener(ExitDialogView view) {
		super(view, MORE);
	}
}
