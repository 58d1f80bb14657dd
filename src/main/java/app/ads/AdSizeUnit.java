package app.ads;

/**
 * Banner size classes by screen width in dp: 320, 468 and 728.
 */
public enum AdSizeUnit {
	ADSIZE_UNIT_320, ADSIZE_UNIT_468, ADSIZE_UNIT_728
}
