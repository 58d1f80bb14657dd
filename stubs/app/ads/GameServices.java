// Stand-in for the Play Games sign-in helper: the game only constructs it.
package app.ads;

import android.app.Activity;

public class GameServices {

	public GameServices(Activity activity) {
	}
}
