package app.ads;

import android.app.Dialog;

/**
 * The dialog of the full-screen game ad that CancelAdTask cancels.
 */
final class DialogHolder {
	Dialog dialog;
}
