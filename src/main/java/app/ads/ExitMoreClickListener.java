/*
 * Listener for the more button; calls the ExitDialogView's more listener.
 */
package app.ads;

final class ExitMoreClickListener extends ExitDialogListener {
	ExitMoreClickListener(ExitDialogView view) {
		super(view, MORE);
	}
}
