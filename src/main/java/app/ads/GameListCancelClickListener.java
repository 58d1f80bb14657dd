package app.ads;

final class GameListCancelClickListener extends ExitDialogListener {
	GameListCancelClickListener(ExitDialogView view) {
		super(view, NO);
	}
}
