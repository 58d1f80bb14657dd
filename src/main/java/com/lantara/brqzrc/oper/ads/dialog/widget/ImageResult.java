package com.lantara.brqzrc.oper.ads.dialog.widget;

import android.graphics.Bitmap;

/**
 * Carries the decoded bitmap and its cache key from the worker thread to the view's handler.
 */
class ImageResult {
	final AsyncImageView outerView;
	
	Bitmap bitmap = null;
	String imageUrl = null;

	ImageResult(AsyncImageView outerView) {
		this.outerView = outerView;
	}
}
