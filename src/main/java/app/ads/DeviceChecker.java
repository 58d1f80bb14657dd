package app.ads;

/**
 * Whether the SDK starts its extra parts (AppInitializer) on this device.
 */
public final class DeviceChecker {

	public static boolean isEnabled() {
		return true;
	}
}
