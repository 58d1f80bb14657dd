package app.ads;

/**
 * Ad settings and state flags shared by the SDK. The online settings are copied in by
 * BaseApplication.initUmeng from the config map; the rest are defaults.
 */
public final class AdConfig {

	// state
	public static boolean splashLoaded = false;
	public static boolean adLoading = false;
	public static boolean adShowing = false;

	// switches
	public static boolean stickeez = false;
	public static boolean launchCountryFlag = false;
	public static boolean installerEnabled = false;
	public static boolean rotationGame = false;
	public static boolean fullScreen = true;

	// sizes and delays
	public static int facebookSize = 0;
	public static int adDelay = 0; // ms

	// network presence: 0 unchecked, 1 present, -1 absent
	public static int admobStatus = 0;
	public static int inmobiStatus = 0;
	public static int facebookStatus = 0;
	public static int applovinStatus = 0;
	public static int baiduStatus = 0;
	public static int mobileCoreStatus = 0;
	public static int vungleStatus = 0;
	public static int unityStatus = 0;
	public static int adColonyStatus = 0;
	public static int admobIdCount = 0;
	public static int admobFullIdCount = 0;

	// ids
	public static String[] tags = new String[0];
	public static String[] admobIds = new String[0];
	public static String[] admobIdsAlt = new String[0];
	public static String[] admobFullIds = new String[0];
	public static String[] inmobiIds = new String[0];
	public static String[] baiduIds = new String[0];
	public static String admobId;
	public static String admobFullId;
	public static String admobNativeId;
	public static String fbId;
	public static String fbFullId;
	public static String fbNativeId;
	public static String fbNativeFirst;
	public static String fbNativeSecond;
	public static String vungleId;
	public static String unityGameId;
	public static String adcolonyId;
	public static String adcolonyZone;
	public static String admobKey;
	public static String admobFullKey;
	public static String facebookKey;
	public static String facebookFullKey;
	public static String fbnKey;
	public static String fbnFullKey;

	// self ads: "0" turns the banner off, "1" slides it in, "3" shows a single ad
	public static String adMode = "1";
	// exit dialog: "0" basic, "2" splash image, else random
	public static String exitAd = "1";
	public static String bannerSet = "1";
	public static String bannerSetAlt = "1";
	public static String launchConfig;
	public static String moreAppsUrl;
	public static String expireDate; // yyMMdd, null or "" for none
}
