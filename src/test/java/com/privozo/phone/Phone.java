package com.privozo.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.Gdx;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the phone's screen: a 480x800 GLFW window (under Xvfb) gives the started libGDX activity a real GL
 * context; frames are driven here, the Android main looper is idled after each one, clicks in the window become
 * touches and Escape becomes the back key. Needs robolectric.properties' shadows and instrumentedPackages.
 */
public final class Phone {
	public static final int WIDTH = 480, HEIGHT = 800;
	/** Game time of one frame: frames run as fast as the machine allows, each advancing the game (and the Android clock) by this. */
	public static float step = 0.025f;

	private static long window;
	private final ActivityController<? extends AndroidApplication> controller;
	private final AndroidApplication activity;
	private final AndroidGraphics graphics;
	private final GL10 gl10;
	private boolean down;
	private double cursorX, cursorY;

	private Phone(ActivityController<? extends AndroidApplication> controller) {
		this.controller = controller;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		openWindow();
		activity = controller.setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> {
			if (m.getName().equals("glViewport")) {
				GL11.glViewport((Integer) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]);
			} else if (m.getName().equals("glGetString")) {
				return GL11.glGetString((Integer) a[0]);
			}
			return null;
		});
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		frames(1);
	}

	/** Starts an activity of the app as the launcher does and gives it the screen. */
	public static Phone start(Class<? extends AndroidApplication> activityClass) {
		return new Phone(Robolectric.buildActivity(activityClass));
	}

	/** Starts a bare libGDX activity running the given listener (for code that runs inside the app's screens). */
	public static Phone host(ApplicationListener listener) {
		Host.listener = listener;
		return new Phone(Robolectric.buildActivity(Host.class));
	}

	public AndroidApplication activity() {
		return activity;
	}

	public ActivityController<? extends AndroidApplication> controller() {
		return controller;
	}

	/** Runs n frames: GL frame, swap, window events, then whatever the app posted to the Android main thread. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// the Android clock (which AndroidGraphics reads its frame time from) moves on by one step
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos((long) (step * 1e9)));
			graphics.onDrawFrame(gl10);
			GLFW.glfwSwapBuffers(window);
			GLFW.glfwPollEvents();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs frames until the condition holds: the app loads its assets on its own thread, in real time. */
	public void until(BooleanSupplier condition) {
		long end = System.nanoTime() + 60_000_000_000L;
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end) {
				throw new AssertionError("phone: still waiting after 60 s");
			}
			frames(1);
		}
	}

	/** Runs frames for the given game time. */
	public void advance(float seconds) {
		frames(Math.max(1, Math.round(seconds / step)));
	}

	/** Taps the screen at (x, y) in screen pixels, origin top-left. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The back key, as the phone delivers it to the activity. */
	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	/** A key on the phone's keyboard (libGDX reads it through the view). */
	public void key(int keyCode) {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(2);
	}

	/** Writes what the screen shows now as a PNG. */
	public void screenshot(File file) {
		Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, WIDTH, HEIGHT);
		Pixmap flipped = new Pixmap(WIDTH, HEIGHT, pixmap.getFormat());
		for (int y = 0; y < HEIGHT; y++) {
			flipped.drawPixmap(pixmap, 0, y, WIDTH, 1, 0, HEIGHT - 1 - y, WIDTH, 1);
		}
		PixmapIO.writePNG(Gdx.files.absolute(file.getAbsolutePath()), flipped);
		pixmap.dispose();
		flipped.dispose();
	}

	/** RGBA8888 of the pixel at (x, y), origin top-left, as the screen shows it now. */
	public int pixel(int x, int y) {
		Pixmap pixmap = Pixmap.createFromFrameBuffer(x, HEIGHT - 1 - y, 1, 1);
		int rgba = pixmap.getPixel(0, 0);
		pixmap.dispose();
		return rgba;
	}

	/** Runs until the window is closed or the time is up, forwarding clicks and the back key (Escape). */
	public void run(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!GLFW.glfwWindowShouldClose(window) && System.nanoTime() < end) {
			frames(1);
		}
	}

	public void close() {
		controller.pause().stop().destroy();
		GLFW.glfwSetWindowShouldClose(window, false);
	}

	private void openWindow() {
		if (window != 0) {
			GLFW.glfwMakeContextCurrent(window);
			input();
			return;
		}
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("GLFW: no display (run under xvfb-run)");
		}
		GLFW.glfwDefaultWindowHints();
		GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
		window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Onet", 0, 0);
		if (window == 0) {
			throw new IllegalStateException("GLFW: no window");
		}
		GLFW.glfwMakeContextCurrent(window);
		GLFW.glfwSwapInterval(0);
		GL.createCapabilities();
		input();
	}

	private void input() {
		GLFW.glfwSetCursorPosCallback(window, (w, x, y) -> {
			cursorX = x;
			cursorY = y;
			if (down) {
				touch(MotionEvent.ACTION_MOVE, (float) x, (float) y);
			}
		});
		GLFW.glfwSetMouseButtonCallback(window, (w, button, action, mods) -> {
			down = action == GLFW.GLFW_PRESS;
			touch(down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, (float) cursorX, (float) cursorY);
		});
		GLFW.glfwSetKeyCallback(window, (w, key, scancode, action, mods) -> {
			if (action == GLFW.GLFW_REPEAT) {
				return;
			}
			int code = key >= GLFW.GLFW_KEY_A && key <= GLFW.GLFW_KEY_Z ? KeyEvent.KEYCODE_A + key - GLFW.GLFW_KEY_A
					: key == GLFW.GLFW_KEY_LEFT ? KeyEvent.KEYCODE_DPAD_LEFT : key == GLFW.GLFW_KEY_RIGHT ? KeyEvent.KEYCODE_DPAD_RIGHT
					: key == GLFW.GLFW_KEY_UP ? KeyEvent.KEYCODE_DPAD_UP : key == GLFW.GLFW_KEY_DOWN ? KeyEvent.KEYCODE_DPAD_DOWN : 0;
			if (key == GLFW.GLFW_KEY_ESCAPE && action == GLFW.GLFW_PRESS) {
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else if (code != 0) {
				graphics.getView().dispatchKeyEvent(new KeyEvent(action == GLFW.GLFW_PRESS ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, code));
			}
		});
	}

	/** A bare libGDX activity for {@link #host}. */
	public static class Host extends AndroidApplication {
		static ApplicationListener listener;

		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			initialize(listener, new AndroidApplicationConfiguration());
		}
	}
}
