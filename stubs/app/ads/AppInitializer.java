// Stands in for a third-party start-up library that BaseApplication starts; its code is not in the project.
package app.ads;

import android.app.Application;

public final class AppInitializer {

	private static final AppInitializer instance = new AppInitializer();

	public static AppInitializer getInstance() {
		return instance;
	}

	public void init(Application application) {
	}
}
