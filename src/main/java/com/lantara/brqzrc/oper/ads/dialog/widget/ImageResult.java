/*
 * Carries a decoded bitmap and its cache key from ImageLoader to AsyncImageView's handler.
 */
package com.lantara.brqzrc.oper.ads.dialog.widget;

import android.graphics.Bitmap;

class ImageResult {
	final AsyncImageView view;
	
	Bitmap bitmap = null;
	String cacheKey = null;

	ImageResult(AsyncImageView view) {
		this.view = view;
	}
}
