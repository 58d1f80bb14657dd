package com.lantara.brqzrc.oper.ads.dialog.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;

import app.ads.ResourceServer;

import com.lantara.brqzrc.oper.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** AsyncImageView's loader stores and marks an image under the name BitmapCache reads back. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void imageIsStoredUnderTheCacheName() throws Exception {
		ResourceServer server = new ResourceServer(0);
		try {
			server.serve("pic/a.png", "\u0089PNG image bytes".getBytes("ISO-8859-1"));
			String url = server.getBaseUrl() + "pic/a.png";
			Message message = new Handler().obtainMessage();
			new ImageLoader(new AsyncImageView(GameApplication.getInstance()), message, url).run();
			String key = "img-" + "a.png".hashCode();
			assertTrue(new File(GameApplication.BITMAPCACHE, key).exists());
			assertEquals(key, ((ImageResult) message.obj).imageUrl);
			assertTrue(GameApplication.queueMap.isEmpty());
		} finally {
			server.stop();
		}
	}
}
