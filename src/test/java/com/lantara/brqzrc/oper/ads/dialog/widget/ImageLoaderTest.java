/*
 * Tests AsyncImageView and ImageLoader against a local ResourceServer. The first test runs a
 * loader directly with a Handler message, then checks the cache file name, the key in the
 * message's ImageResult and that the app's queueMap ends empty. The second lets a view load
 * through the main looper, replaces the cached bitmap and requests the same URL again to confirm
 * the shown bitmap stays.
 */
package com.lantara.brqzrc.oper.ads.dialog.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ads.BitmapCache;
import app.ads.ResourceServer;

import com.lantara.brqzrc.oper.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

/** AsyncImageView and its loader: an image is stored and marked under the name BitmapCache reads back. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void imageIsStoredUnderTheCacheName() throws Exception {
		ResourceServer server = new ResourceServer(0);
		try {
			// Only the stored file and the key are checked, not whether these bytes decode.
			server.serve("pic/a.png", "\u0089PNG image bytes".getBytes("ISO-8859-1"));
			String url = server.getBaseUrl() + "pic/a.png";
			Message message = new Handler().obtainMessage();
			new ImageLoader(new AsyncImageView(GameApplication.getInstance()), message, url).run();
			// The key hashes only the file name a.png, not the pic/ path.
			String key = "img-" + "a.png".hashCode();
			assertTrue(new File(GameApplication.BITMAPCACHE, key).exists());
			assertEquals(key, ((ImageResult) message.obj).cacheKey);
			assertTrue(GameApplication.queueMap.isEmpty());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aViewThatShowsAUrlDoesNotLoadItAgain() throws Exception {
		ResourceServer server = new ResourceServer(0);
		try {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
			server.serve("pic/b.png", png.toByteArray());
			String url = server.getBaseUrl() + "pic/b.png";
			AsyncImageView view = new AsyncImageView(GameApplication.getInstance());
			view.setImageUrl(GameApplication.getInstance(), url);
			// Waits up to 500 rounds of 10 ms, idling the main looper so the loaded image reaches
			// the view.
			for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
			// A different bitmap goes under the same key, so a second load would show it and break
			// assertSame.
			BitmapCache.putBitmap("img-" + "b.png".hashCode(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
			view.setImageUrl(GameApplication.getInstance(), url);
			assertSame(shown, ((BitmapDrawable) view.getDrawable()).getBitmap());
		} finally {
			server.stop();
		}
	}
}
