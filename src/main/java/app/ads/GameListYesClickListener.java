package app.ads;

final class GameListYesClickListener extends ExitDialogListener {
	GameListYesClickListener(ExitDialogView view) {
		super(view, YES);
	}
}
