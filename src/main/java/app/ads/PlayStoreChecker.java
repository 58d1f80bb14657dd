/*
 * Reports whether package "com.android.vending" is installed and whether the default locale
 * appears in a given string. The package lookup runs once at construction, and the upper-cased
 * locale is cached on first use, so later locale changes go unseen.
 */
package app.ads;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lantara.brqzrc.oper.BaseApplication;

import java.util.Locale;

public final class PlayStoreChecker {

	private String localeCode = null;
	private boolean playStoreInstalled;

	public static PlayStoreChecker getInstance() { return PlayStoreCheckerHolder.INSTANCE; }

	public PlayStoreChecker() {
		checkPlayStoreInstalled();
	}

	private String getLocaleCode() {
		if (localeCode == null) {
			// Locale's string form looks like "zh_CN", which is stored as "ZH_CN".
			localeCode = (Locale.getDefault() + "").toUpperCase();
		}
		return localeCode;
	}

	private void checkPlayStoreInstalled() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo("com.android.vending", 0);
		} catch (Exception e) {
			// 忽略
		}
		
		// A failed lookup leaves packageInfo null, which counts as not installed.
		playStoreInstalled = packageInfo != null;
	}

	// s 为空时原样返回 matches
	public final boolean matchesLocale(String s, boolean matches) {
		if (!TextUtils.isEmpty(s)) {
			s = s.toUpperCase();

			if (s.contains(getLocaleCode())) {
				matches = true;
			} else {
				// Otherwise match only the part after the last underscore, so "EN_US" against
				// "US,GB" gives true; with no underscore the whole code is used.
				matches = s.contains(getLocaleCode().substring(getLocaleCode().lastIndexOf('_') + 1));
			}
		}

		return matches;
	}

	public final boolean isPlayStoreInstalled() {
		return playStoreInstalled;
	}

	public final boolean isChineseLocale() {
		return getLocaleCode().equalsIgnoreCase((Locale.CHINA + "").toUpperCase());
	}

	private static final class PlayStoreCheckerHolder {
		static final PlayStoreChecker INSTANCE = new PlayStoreChecker();
	}
}
