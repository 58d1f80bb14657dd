package com.badlogic.gdx.backends.lwjgl3;

import com.badlogic.gdx.graphics.GL20;

/** Stand-in for the phone's GPU: libGDX's desktop GL20 (package-private there) over the current GLFW context. */
public final class PhoneGL {
	private PhoneGL() {
	}

	public static GL20 create() {
		return new Lwjgl3GL20();
	}
}
