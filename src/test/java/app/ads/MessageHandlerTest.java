/*
 * Sends empty messages to MessageHandler once the SDK has a banner on a plain activity, then
 * checks their effects on the view tree and on AdController's statics. Messages are handled only
 * when the main looper is idled. The app data is swapped before each banner message, so the
 * banner's text shows which data it last read.
 */
package app.ads;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.lantara.brqzrc.oper.GameApplication;
import com.lantara.brqzrc.oper.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** AdController's UI messages reach their members through MessageHandler. */
@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {

	private static String game(String name) {
		// A one-game JSON array; for example game("Alpha") names the game Alpha with package
		// com.Alpha.
		return "[{\"category\":\"Puzzle\",\"packageName\":\"com." + name + "\",\"name\":\"" + name + "\"}]";
	}

	private static boolean shows(View root, String text) {
		// Depth-first search of the view tree for a TextView whose text is exactly this text.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return true;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (shows(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void messagesReachTheirAdControllerMembers() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDK.onCreate(activity);
		SDK.adRequestBanner(activity, BannerPosition.CENTER_BOTTOM);
		ShadowLooper.idleMainLooper();
		AdConfig.adMode = "3";
		MessageHandler handler = new MessageHandler();
		View root = activity.getWindow().getDecorView();

		GameApplication.getInstance().initAppData(game("Alpha"));
		handler.sendEmptyMessage(119); // load the banner
		ShadowLooper.idleMainLooper();
		assertTrue(shows(root, "Alpha"));

		GameApplication.getInstance().initAppData(game("Beta"));
		handler.sendEmptyMessage(120); // refresh it
		ShadowLooper.idleMainLooper();
		assertTrue(shows(root, "Beta"));

		AdController.welcomeLayout = new View(activity);
		AdController.welcomeAnimation = new AlphaAnimation(0f, 1f);
		// Both welcome statics are set before the message, and the test expects the message to
		// start that animation.
		handler.sendEmptyMessage(109);
		ShadowLooper.idleMainLooper();
		assertTrue(AdController.welcomeAnimation.hasStarted());
		SDK.onDestroy(activity);
	}
}
