package app.ads;

/** Hearts (lives): at most heartMax, one back every heartTime; limits come from config.xml. */
public class HeartManager {
	public static long heartTime;
	public static int heartMax;
	private static HeartManager instance;
	private int hearts;

	public static HeartManager getInstance() {
		if (instance == null) {
			instance = new HeartManager();
		}
		return instance;
	}

	/** Keeps the heart count within the current limit. */
	public void refresh() {
		hearts = Math.min(hearts, heartMax);
	}
}
