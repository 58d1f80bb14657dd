package com.privozo.phone;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.lwjgl3.PhoneGL;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.GLVersion;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.lwjgl.opengl.GL11;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the phone's GPU: Robolectric has no EGL, so the GL context comes from the GLFW window that
 * {@link Phone} makes current before it creates the surface.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@RealObject
	private AndroidGraphics real;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GL20 gl20 = PhoneGL.create();
		ReflectionHelpers.setField(real, "gl20", gl20);
		ReflectionHelpers.setField(real, "glVersion", new GLVersion(ApplicationType.Android, GL11.glGetString(GL11.GL_VERSION),
				GL11.glGetString(GL11.GL_VENDOR), GL11.glGetString(GL11.GL_RENDERER)));
		Gdx.gl = Gdx.gl20 = gl20;
		ReflectionHelpers.callInstanceMethod(real, "updatePpi");
		ReflectionHelpers.setField(real, "lastFrameTime", ShadowSystem.nanoTime());
	}

	/** On the phone the GL thread answers a pause with its next frame; here the frame loop is this thread, so it answers now. */
	@Implementation
	protected void pause() {
		synchronized (ReflectionHelpers.getField(real, "synch")) {
			if (!(Boolean) ReflectionHelpers.getField(real, "running")) {
				return;
			}
			ReflectionHelpers.setField(real, "running", false);
			ReflectionHelpers.setField(real, "pause", true);
		}
		real.onDrawFrame(null);
	}

	/** As {@link #pause}, for the end of the activity. */
	@Implementation
	protected void destroy() {
		synchronized (ReflectionHelpers.getField(real, "synch")) {
			ReflectionHelpers.setField(real, "running", false);
			ReflectionHelpers.setField(real, "destroy", true);
		}
		real.onDrawFrame(null);
	}
}
