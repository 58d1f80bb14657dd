/*
 * Callback interface with a single no-argument method for a cancel event.
 */
package com.lantara.brqzrc.oper.ads.dialog.listener;

public interface OnNoListener {
	public void onCancelEvent();
}
