/*
 * Cancel listener handed to ExitDialogView: passes the cancel on to the dialog's own no listener,
 * then dismisses the dialog.
 */
package app.ads;

import com.lantara.brqzrc.oper.ads.dialog.listener.OnNoListener;

final class ExitDialogCancelListener implements OnNoListener
{
	final ExitDialog dialog;

	ExitDialogCancelListener(ExitDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onCancelEvent()
	{
		this.dialog.noListener.onCancelEvent();
		this.dialog.dismiss();
	}
}
