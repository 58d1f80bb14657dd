/*
 * Static helpers for the ad code: lenient string-to-number parsing, reading the app's manifest
 * meta-data and splitting its "sdk.params" value into key/value pairs, detecting which ad SDKs are
 * present by probing for a marker class, and checking whether AdConfig holds enough keys or ids
 * for a type string. isAdNetworkSupported caches each probe in a static AdConfig status field.
 * Both credential checks call it first, so a type whose classes are absent fails before any key is
 * read. The remaining helpers pick distinct random indices and query installed packages and
 * connectivity.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lantara.brqzrc.oper.BaseApplication;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class AdUtils {

	/**
	 * Each call builds a new SlideAnimation, so no animation instance is shared between the views
	 * that start it.
	 */
	public static SlideAnimation createDownAnimation() {
		return new SlideAnimation(SlideDirection.DOWN);
	}

	/**
	 * Returns 1 for "true" or "on" in any letter case, the parsed integer for numeric text, and 0
	 * for null, empty or unparsable input; for example "ON" gives 1, "7" gives 7 and "yes" gives
	 * 0.
	 */
	public static int parseIntOrBool(String s) {
		
		int value = 0;

		if (!TextUtils.isEmpty(s))
			try {
				if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("on")) {
					value = 1;
				} else {
					value = Integer.parseInt(s);
				}
			} catch (NumberFormatException e) {
			}

		return value;

	}
	
	/**
	 * Unlike parseIntOrBool, null or empty input gives -1 while non-numeric text gives 0, so a
	 * caller can tell a missing value from a malformed one; "12" gives 12.
	 */
	public static int parseIntOrDefault(String s) {
		
		int value = -1;
		

		if (!TextUtils.isEmpty(s)) {

			try {
				value = Integer.parseInt(s);
				
			} catch (NumberFormatException e) {
				value = 0;
			}
		}

		return value;

	}
	
	/**
	 * Integer.parseInt(null) also throws NumberFormatException, so null input returns false rather
	 * than throwing.
	 */
	public static boolean isInteger(String str){		
	    try {  
	        Integer.parseInt(str);  
	        return true;  
	    } catch (NumberFormatException e) {  
	        // str is not numeric
	    }
		
		return false;
		
	}
	
	// Parses "{key=value}" pairs into a map
	public static Map parseConfigMap() {

		// A missing "sdk.params" meta-data entry becomes an empty string through defaultString, so
		// the trim calls below cannot meet null and the method returns an empty map.
		String adConfig = StringUtils.defaultString(readMetaData("sdk.params"));
		Map m = new HashMap();
		String str;
		int m1, m2;

		if ("".equals(adConfig.trim())) {
			return m;
		}

		str = adConfig.trim();

		// Each pass takes the text between the first '{' and the first '}', splits it at its first
		// '=', trims both halves into the map and drops everything up to that '}'; for example
		// "{a=1}{b = x=y}" stores a→"1", then b→"x=y". A later duplicate key replaces the earlier
		// value.
		while (true) {

			m1 = str.indexOf('{');
			if (m1 < 0)
				break;

			m2 = str.indexOf('}');

			if (m2 <= 0)
				break;
			
			String strKV = str.substring(++m1, m2);
			// A pair with no '=' or with '=' as its first character (an empty key) is skipped, but
			// its text is still cut off so the loop moves on.
			if (strKV == null || strKV.indexOf("=") <= 0){
				str = str.substring(++m2);
				continue;
			} 
				
			int index = strKV.indexOf("=");
			m.put(strKV.substring(0, index).trim(), strKV.substring(++index).trim());
			
			str = str.substring(++m2);

		}

		return m;
	}

	/**
	 * Each recognised type probes one marker class once and stores the outcome in its AdConfig
	 * status field: 0 means not yet probed, 1 found, -1 missing. Later calls reuse the stored
	 * value without calling Class.forName again. Two of the type strings share one status field,
	 * "self" needs no class, and any other string, including null, returns false.
	 */
	public static boolean isAdNetworkSupported(String type) {

		if ("admob".equals(type)) {

			if (AdConfig.admobStatus == 0)
				AdConfig.admobStatus = isClassAvailable("com.google.android.gms.ads.AdActivity") ? 1 : -1;

			if (AdConfig.admobStatus != 1)
				return false;

		} else if ("inmobi".equals(type)) {

			if (AdConfig.inmobiStatus == 0)
				AdConfig.inmobiStatus = isClassAvailable("com.inmobi.ads.InMobiBanner") ? 1
						: -1;

			if (AdConfig.inmobiStatus != 1)
				return false;

		} else if ("facebook".equals(type) || "fbn".equals(type)) {
			if (AdConfig.facebookStatus == 0)
				AdConfig.facebookStatus = isClassAvailable("com.facebook.ads.AdSettings") ? 1
						: -1;

			if (AdConfig.facebookStatus != 1)
				return false;

		} else if ("applovin".equals(type)) {
			if (AdConfig.applovinStatus == 0)
				AdConfig.applovinStatus = isClassAvailable("com.applovin.sdk.AppLovinSdk") ? 1
						: -1;

			if (AdConfig.applovinStatus != 1)
				return false;

		} else if ("baidu".equals(type)) {
			if (AdConfig.baiduStatus == 0)
				AdConfig.baiduStatus = isClassAvailable("com.baidu.mobads.AdView") ? 1 : -1;

			if (AdConfig.baiduStatus != 1)
				return false;

		} else if ("mobilecore".equals(type)) {
			if (AdConfig.mobileCoreStatus == 0)
				AdConfig.mobileCoreStatus = isClassAvailable("com.ironsource.mobilcore.InstallationTracker") ? 1
						: -1;

			if (AdConfig.mobileCoreStatus != 1)
				return false;

		} else if ("vungle".equals(type)) {
			if (AdConfig.vungleStatus == 0)
				AdConfig.vungleStatus = isClassAvailable("com.vungle.publisher.VunglePub") ? 1
						: -1;

			if (AdConfig.vungleStatus != 1)
				return false;

		} else if ("unity".equals(type)) {
			if (AdConfig.unityStatus == 0)
				AdConfig.unityStatus = isClassAvailable("com.unity3d.ads.android.UnityAds") ? 1
						: -1;

			if (AdConfig.unityStatus != 1)
				return false;

		} else if ("adcolony".equals(type)) {
			if (AdConfig.adColonyStatus == 0)
				AdConfig.adColonyStatus = isClassAvailable("com.jirbo.adcolony.AdColony") ? 1
						: -1;

			if (AdConfig.adColonyStatus != 1)
				return false;

		} else if ("self".equals(type)) {
			return true;
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Key-based types pass with a non-empty key. The first branch also accepts a non-empty id
	 * array whose count is not -1. The two id-array types need at least 2 ids. A supported type
	 * not listed here returns false.
	 */
	public static boolean hasMinimalCredentials(String type) {
		
		if (!isAdNetworkSupported(type))
			return false;
		if ("admob".equals(type)) {
			return !TextUtils.isEmpty(AdConfig.admobKey)
					|| (AdConfig.admobIdCount != -1 && AdConfig.admobIds.length > 0);

		} else if ("facebook".equals(type)) {
			return !TextUtils.isEmpty(AdConfig.facebookKey);

		} else if ("fbn".equals(type)) {
			return !TextUtils.isEmpty(AdConfig.fbnKey);

		} else if ("inmobi".equals(type)) {
			return (AdConfig.inmobiIds.length >= 2);
		} else if ("baidu".equals(type)) {
			return (AdConfig.baiduIds.length >= 2);
		} else if ("self".equals(type)) {
			return true;
		}
		return false;
	}

	/**
	 * Mirrors hasMinimalCredentials, but reads the Full key and id fields and raises the id-array
	 * threshold from 2 to 3. It also accepts one more type when its key is present in the manifest
	 * meta-data.
	 */
	public static boolean hasFullCredentials(String type) {
		if (!isAdNetworkSupported(type))
			return false;

		if ("admob".equals(type)) {
			return !TextUtils.isEmpty(AdConfig.admobFullKey)
					|| (AdConfig.admobFullIdCount != -1 && AdConfig.admobFullIds.length > 0);
		} else if ("facebook".equals(type)) {
			return !TextUtils.isEmpty(AdConfig.facebookFullKey);
			
		} else if ("fbn".equals(type)) {
			return !TextUtils.isEmpty(AdConfig.fbnFullKey);
			
		} else if ("inmobi".equals(type)) {
			return (AdConfig.inmobiIds.length >= 3);
			
		} else if ("baidu".equals(type)) {
			return (AdConfig.baiduIds.length >= 3);
			
		} else if ("applovin".equals(type)) {
			return !TextUtils.isEmpty(readMetaData("applovin.sdk.key"));
			
		} else if ("self".equals(type)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null when the package lookup fails, when the app has no meta-data bundle (metaData
	 * is then null), when the key is absent or when the value is not a String. The exception each
	 * of these raises is swallowed.
	 */
	static String readMetaData(String key) {
		PackageManager pm = BaseApplication.getInstance().getPackageManager();
		String packageName = BaseApplication.getInstance().getPackageName();
		String msg = null;
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			msg = (String) appInfo.metaData.get(key);

		} catch (Exception e) {

		}

		return msg;

	}

	/**
	 * Only ClassNotFoundException is caught; Class.forName also initialises the class, so errors
	 * thrown from its static initialiser propagate to the caller.
	 */
	private static boolean isClassAvailable(String className) {

		try {
			Class.forName(className);

		} catch (ClassNotFoundException e) {
			return false;
		}

		return true;
	}

	// Picks count distinct random values from 0..maxIndex, or null if that is impossible
	public static int[] randomIndices(int maxIndex, int count) {
		int startIndex = 0;
		// index is the size of the range 0..maxIndex; a negative maxIndex or a count larger than
		// that size skips the block and returns null, so randomIndices(2, 4) gives null.
		final int index = maxIndex - startIndex + 1;
		int[] indices = null;

		if (maxIndex >= startIndex && count <= index) {
			int[] temp = new int[index - startIndex];
			for (int i = startIndex; i < index; i++) {
				temp[i - startIndex] = i;
			}
			indices = new int[count];
			Random ra = new Random();
			int mn = temp.length - 1;
			// Partial Fisher–Yates shuffle: step i picks a slot among the first mn-i+1 entries of
			// temp and takes its value, then overwrites that slot with the last still-unpicked
			// value, so no value repeats. For maxIndex 5 and count 4 the steps choose from 6, 5,
			// 4, then 3 candidates.
			for (int i = 0; i < indices.length; i++) {
				int rn = ra.nextInt();
				// A Java remainder keeps the sign of nextInt, so it lies in -(n-1)..n-1; Math.abs
				// turns it into a valid slot 0..n-1.
				rn = Math.abs(rn % (mn - i + 1));
				indices[i] = temp[rn];
				temp[rn] = temp[mn - i];
			}
		}
		return indices;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package; that and any other
	 * exception yields false.
	 */
	public static boolean isPackageInstalled(Context context, String pkgName) {
		boolean installed = false;
		try {
			context.getPackageManager().getPackageInfo(
					pkgName, 0);
			installed = true;
		} catch (Exception e) {

		}

		return installed;
	}

	/**
	 * Returns true as soon as any network of any type reports CONNECTED; a null array or no
	 * connected entry gives false.
	 */
	public static boolean hasConnectedNetwork(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] info = conMgr.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
}
