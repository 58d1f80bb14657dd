/*
 * Listener for the yes button; calls the ExitDialogView's exit listener.
 */
package app.ads;

final class ExitYesClickListener extends ExitDialogListener {
	ExitYesClickListener(ExitDialogView view) {
		super(view, YES);
	}
}
