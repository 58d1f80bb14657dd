/*
 * A Runnable that downloads an image URL over HttpURLConnection and writes the bytes to a file
 * named by the cache key under GameApplication.BITMAPCACHE. It then decodes that file into a
 * Bitmap. The result comes back as an ImageResult in the Message supplied by AsyncImageView, and
 * that message is sent whether or not loading succeeds. While it runs, the key sits in
 * GameApplication.queueMap so AsyncImageView skips duplicate requests.
 */
package com.lantara.brqzrc.oper.ads.dialog.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.lantara.brqzrc.oper.GameApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoader implements Runnable {

	final AsyncImageView view;

	private Message message;
	private String imageUrl;

	public ImageLoader(AsyncImageView view, Message message,
			String imageUrl) {
		this.view = view;
		this.message = message;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		// Same derivation as AsyncImageView.setImageUrl; if the two differ, the cache and queueMap
		// lookups stop matching.
		String key = imageUrl.lastIndexOf('/') > 0 ? "img-" + imageUrl.substring(imageUrl.lastIndexOf('/') + 1).hashCode() : "img-" + imageUrl.hashCode();
		HttpURLConnection connection = null;
		try {
			GameApplication.queueMap.put(key, true);
			URL url = new URL(imageUrl);
			connection = (HttpURLConnection) url.openConnection();
			InputStream input = connection.getInputStream();

			int index = imageUrl.lastIndexOf('/');
			if (index > 0) {
				key = "img-" + imageUrl.substring(index + 1).hashCode();
			}
			FileOutputStream writer = new FileOutputStream(
					GameApplication.BITMAPCACHE + File.separator
							+ key);
			// Copies the stream in chunks of up to 1024 bytes until read returns -1 at the end.
			byte[] bytes = new byte[1024];
			int length = 0;
			while ((length = input.read(bytes)) != -1) {
				writer.write(bytes, 0, length);
			}
			writer.flush();
			writer.close();
			input.close();
			try {
				// BitmapFactory.decodeFile returns null for a file it cannot decode, so
				// result.bitmap can be null here.
				Bitmap bitmap = BitmapFactory.decodeFile(
						GameApplication.BITMAPCACHE + File.separator
								+ key);
				ImageResult result = new ImageResult(view);
				result.bitmap = bitmap;
				result.cacheKey = key;
				message.obj = result;
			} catch (Exception ex) {
			}
		} catch (Exception e) {
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			// Runs after success or any exception, so the handler always gets exactly one message,
			// with obj unset if anything before the result assignment threw. The queueMap entry is
			// removed only after sending.
			message.getTarget().sendMessage(message);
			GameApplication.queueMap.remove(key);
		}
	}
}
