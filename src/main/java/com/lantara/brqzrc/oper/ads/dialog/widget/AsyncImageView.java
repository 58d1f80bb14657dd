/*
 * An ImageView that shows the bitmap for a URL. It looks first in BitmapCache under a key built
 * from the URL's last path segment. On a miss it starts a thread running ImageLoader, then
 * displays and caches the result on the calling thread's Handler. GameApplication.queueMap is
 * shared with ImageLoader and marks keys already being downloaded, so a second request for the
 * same key starts no second thread.
 */
package com.lantara.brqzrc.oper.ads.dialog.widget;

import app.ads.BitmapCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lantara.brqzrc.oper.GameApplication;

public class AsyncImageView extends ImageView {

	/**
	 * URL of the bitmap now displayed, or null when the bitmap was set without one; setImageUrl
	 * returns early only when the new URL equals this.
	 */
	private String url = null;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Clearing the URL means a later setImageUrl for any URL is not skipped.
		url = null;
		super.setImageBitmap(bm);
	}

	public void setImageBitmap(Bitmap bm, String url) {
		this.url = url;
		super.setImageBitmap(bm);
	}

	public void setImageUrl(Context context, final String url) {
		if (this.url != null && this.url.equals(url)) {
			return;
		}
		if (url == null) {
			return;
		}
		Bitmap bitmap = null;
		String key = "img-" + url.hashCode();
		int index = url.lastIndexOf('/');

		if (index > 0) {
			key = "img-" + url.substring(index + 1).hashCode();
		}
		try {
			bitmap = BitmapCache.getBitmap(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap != null) {
			setImageBitmap(bitmap, url);
			return;
		}
		// A key in queueMap means a download is already running, so this call starts none and does
		// not receive that download's result.
		if (GameApplication.queueMap.containsKey(key)) {
			return;
		}
		// A Handler made without a Looper binds to the calling thread, so handleMessage runs there
		// rather than on the loader thread.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.obj stays null when the download failed, and bitmap is null when the file
				// could not be decoded; both cases leave the view unchanged.
				ImageResult result = (ImageResult) msg.obj;
				if (result != null && result.bitmap != null) {
					setImageBitmap(result.bitmap, url);
					BitmapCache.putBitmap(result.cacheKey,
							result.bitmap);
				}
			}
		};
		// The message's target is this handler, and ImageLoader sends it back in its finally
		// block.
		new Thread(new ImageLoader(this, handler.obtainMessage(), url)).start();
	}
}
