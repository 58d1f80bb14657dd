package app.ads;

/**
 * Compares byte arrays.
 */
final class ByteArrayUtil {

	/** 0 when equal, else the sign of the first difference (null sorts first). */
	static int compare(byte[] a, byte[] b) {
		if (a == b) {
			return 0;
		}
		if (a == null || b == null) {
			return a == null ? -1 : 1;
		}
		for (int i = 0; i < Math.min(a.length, b.length); i++) {
			if (a[i] != b[i]) {
				return a[i] < b[i] ? -1 : 1;
			}
		}
		return a.length - b.length;
	}
}
