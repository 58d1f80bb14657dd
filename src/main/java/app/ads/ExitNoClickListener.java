/*
 * Listener for cancel and close buttons; calls the ExitDialogView's no listener.
 */
package app.ads;

final class ExitNoClickListener extends ExitDialogListener {
	ExitNoClickListener(ExitDialogView view) {
		super(view, NO);
	}
}
