package com.privozo.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.GameAssets;
import app.ads.GameManager;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.Gdx;
import com.lantara.brqzrc.level.MapLevelPointTool;
import com.lantara.brqzrc.oper.GameApplication;
import com.lantara.brqzrc.tool.ui.StageScreen;
import com.lantara.brqzrc.tool.ui.TestXmlScreen;
import com.privozo.game.FOnetActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as the launcher does: FOnetActivity in the GameApplication process, on the phone stand-in's screen.
 * Properties: phone.seconds (interactive time after the script; clicks are touches, Escape is back), phone.script (a
 * file of lines: "wait S", "tap X Y", "back", "key NAME", "press NAME", "release NAME", "dialog positive|negative|neutral", "shot FILE"),
 * phone.xml (a layout path that TestXmlScreen shows once the game has started), phone.tool (opens MapLevelPointTool),
 * sdk.params and sdk.mirrors (the ad SDK's settings, e.g. pointing at a local ResourceServer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneRun.App.class)
public class PhoneRun {
	/** The app's GameApplication, given the run's sdk.params and sdk.mirrors before its onCreate reads them. */
	public static class App extends GameApplication {
		@Override
		public void onCreate() {
			Bundle meta = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData;
			meta.putString("sdk.params", System.getProperty("sdk.params", meta.getString("sdk.params", "")));
			meta.putString("sdk.mirrors", System.getProperty("sdk.mirrors", meta.getString("sdk.mirrors", "")));
			super.onCreate();
		}
	}

	private AlertDialog shownDialog;
	private String shownViews = "";

	@Test
	public void run() throws Exception {
		Phone phone = Phone.start(FOnetActivity.class);
		GameManager game = (GameManager) phone.activity().getApplicationListener();
		phone.until(game::isMainScreen);
		phone.advance(1);
		String xml = System.getProperty("phone.xml");
		if (xml != null || System.getProperty("phone.tool") != null) {
			StageScreen loadScreen = (StageScreen) ReflectionHelpers.getField(game, "loadScreen");
			Gdx.app.postRunnable(() -> {
				StageScreen screen = xml != null ? new TestXmlScreen(xml, GameAssets.menuAssets)
						: new MapLevelPointTool(GameAssets.menuAssets);
				screen.onCreate();
				game.setScreen(screen);
			});
			// the game draws its loading screen, which draws the screen it hands over to: hand over the developer
			// screen (and the one its reload key makes) every frame
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					loadScreen.nextScreen = (StageScreen) game.getScreen();
					Gdx.app.postRunnable(this);
				}
			});
			phone.frames(2);
		}
		String script = System.getProperty("phone.script");
		if (script != null) {
			for (String line : Files.readAllLines(new File(script).toPath())) {
				String[] w = line.trim().split("\\s+");
				report(phone);
				System.out.println("phone> " + line.trim());
				switch (w[0]) {
				case "wait":
					phone.advance(Float.parseFloat(w[1]));
					break;
				case "tap":
					phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
					break;
				case "back":
					phone.back();
					break;
				case "key":
					phone.key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1]));
					break;
				case "press":
				case "release":
					((AndroidGraphics) phone.activity().getGraphics()).getView().dispatchKeyEvent(new KeyEvent(
							w[0].equals("press") ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, KeyEvent.keyCodeFromString("KEYCODE_" + w[1])));
					phone.frames(2);
					break;
				case "dialog":
					int which = w[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE
							: w[1].equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
					shownDialog.getButton(which).performClick();
					phone.frames(2);
					break;
				case "shot":
					phone.screenshot(new File(w[1]));
					break;
				default:
					break;
				}
			}
		}
		long end = System.nanoTime() + (long) (Float.parseFloat(System.getProperty("phone.seconds", "0")) * 1e9);
		while (System.nanoTime() < end) {
			phone.run(0.5f);
			report(phone);
		}
		report(phone);
		phone.close();
	}

	/** Prints the Android views over the game (banner, ads, dialogs) and the activities the app starts. */
	private void report(Phone phone) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
			shownDialog = dialog;
			ShadowAlertDialog shadow = shadowOf(dialog);
			System.out.println("phone: dialog \"" + shadow.getTitle() + "\" \"" + shadow.getMessage() + "\"");
		}
		Dialog other = ShadowDialog.getLatestDialog();
		String views = texts(phone.activity().getWindow().getDecorView())
				+ (other != null && other.isShowing() && !(other instanceof AlertDialog)
						? " | " + other.getClass().getSimpleName() + ": " + texts(other.getWindow().getDecorView()) : "");
		if (!views.equals(shownViews)) {
			shownViews = views;
			System.out.println("phone: views " + views);
		}
		Intent started;
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("phone: started " + started);
		}
	}

	/** The texts of the shown views under v, and a word for each shown picture-only view of the ad SDK. */
	private static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			return "[" + ((TextView) v).getText() + "]";
		}
		StringBuilder b = new StringBuilder(v.getClass().getName().startsWith("app.ads") ? v.getClass().getSimpleName() : "");
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				b.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return b.toString();
	}
}
