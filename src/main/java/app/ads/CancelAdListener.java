/*
 * On cancel, drops AdController's exit dialog, then runs AlertManager's cancel handler.
 */
package app.ads;

import com.lantara.brqzrc.oper.ads.dialog.listener.OnNoListener;

final class CancelAdListener implements OnNoListener {

	public CancelAdListener() {
	}

	public void onCancelEvent() {
		AdController.dropExitDialog();
		AlertManager.onCancel();
	}

}
