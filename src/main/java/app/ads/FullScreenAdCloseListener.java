/*
 * Close button listener of FullScreenAdDialog, a SplashCloseListener given the dialog.
 */
package app.ads;

final class FullScreenAdCloseListener extends SplashCloseListener {
	FullScreenAdCloseListener(FullScreenAdDialog dialog) {
		super(dialog);
	}
}
