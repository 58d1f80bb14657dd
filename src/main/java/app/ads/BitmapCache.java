/*
 * Two-level bitmap lookup keyed by string: a MemoryCache of SoftReferences, with a fallback that
 * decodes the file of the same name under GameApplication.BITMAPCACHE and stores the result in
 * memory. Map access is synchronized on cache, but decoding runs outside the lock.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lantara.brqzrc.oper.GameApplication;

import java.io.File;
import java.lang.ref.SoftReference;

public final class BitmapCache {

	private static MemoryCache cache = new MemoryCache();

	public static Bitmap getBitmap(String url) {
		Bitmap bitmap = null;
		synchronized (cache) {
			SoftReference ref = (SoftReference) cache.get(url);
			if (ref != null) {
				bitmap = (Bitmap) ref.get();
			}
		}

		// A missing entry and one whose bitmap the garbage collector has cleared both fall through
		// to the file; a failed decode returns null.
		if (bitmap == null)
			bitmap = loadBitmapFromFile(url);
		return bitmap;
	}

	public static void putBitmap(String url, Bitmap bitmap) {
		synchronized (cache) {
			SoftReference ref = new SoftReference(bitmap);
			cache.put(url, ref);
		}
	}

	private static Bitmap loadBitmapFromFile(String path) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory
					.decodeFile(GameApplication.BITMAPCACHE + File.separator + path);
			if (bitmap != null)
				putBitmap(path, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
