/*
 * Callback interface with a single no-argument method for an exit event.
 */
package com.lantara.brqzrc.oper.ads.dialog.listener;

public interface OnExitListener {
	public void onExitEvent();
}
