package app.ads;

import java.util.Random;

public final class RandomUtil {
	private static final Random random = new Random();

	/**
	 * A random int in [0, n).
	 */
	public static int nextInt(int n) {
		return random.nextInt(n);
	}
}
