/*
 * Callback interface with a single no-argument method for a receive event.
 */
package com.lantara.brqzrc.oper.ads.dialog.listener;

public interface OnReceiveListener {
	public void onReceiveEvent();
}
