package app.ads;

final class GameListCloseClickListener extends ExitDialogListener {
	GameListCloseClickListener(ExitDialogView view) {
		super(view, NO);
	}
}
