/*
 * Callback interface with a single no-argument method for a "more" click.
 */
package com.lantara.brqzrc.oper.ads.dialog.listener;

public interface OnMoreListener {
	public void onMoreClick();
}
