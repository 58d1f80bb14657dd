package com.lantara.brqzrc.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import app.ads.GameAssets;
import app.ads.GameManager;
import app.ads.Navigation;

import com.privozo.game.FOnetActivity;
import com.privozo.game.LoadScreen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.privozo.phone.Phone;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The level-point tool, opened once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class MapLevelPointToolTest {
	@Test
	public void placesWithAAndTouchNudgesWithArrowsPrintsWithI() {
		Phone phone = Phone.start(FOnetActivity.class);
		phone.until(((GameManager) Navigation.game)::isMainScreen);
		phone.advance(1);
		// nothing in the app opens the tool: it is put on the screen as a developer would
		MapLevelPointTool tool = new MapLevelPointTool(GameAssets.menuAssets);
		tool.onCreate();
		Navigation.game.setScreen(tool);
		// the game draws its loading screen, which draws the screen it hands over to
		((LoadScreen) ReflectionHelpers.getField(Navigation.game, "loadScreen")).nextScreen = tool;
		phone.frames(2);
		View view = ((AndroidGraphics) phone.activity().getGraphics()).getView();
		int before = phone.pixel(100, 300);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		phone.tap(100, 300);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertEquals(1, tool.points.size);
		// drawn where the touch landed (stage y 500 of 800), kept in the map's coordinates
		assertNotEquals(before, phone.pixel(100, 300));
		Vector2 centre = tool.last.localToStageCoordinates(new Vector2(tool.last.getWidth() / 2, tool.last.getHeight() / 2));
		assertEquals(100, centre.x, 0.5f);
		assertEquals(500, centre.y, 0.5f);
		float x = tool.last.getX();
		phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(x + 1, tool.last.getX(), 0.01f);
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out));
		phone.key(KeyEvent.KEYCODE_I);
		System.setErr(err);
		assertTrue(out.toString(), out.toString().contains("<array name=\"levelPoit\">\n<entry>" + (int) tool.last.getX() + "</entry>"));
		phone.close();
	}
}
