/*
 * Reports whether the package named by GameApplication.google_play is installed. It skips that
 * lookup and returns false only when the GET_ACCOUNTS permission is granted and the device lists
 * no accounts.
 */
package app.ads;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lantara.brqzrc.oper.BaseApplication;
import com.lantara.brqzrc.oper.GameApplication;

public final class AccountChecker {

	public static boolean isGooglePlayAvailable(Context context) {

		int gms = 0;
		// accounts holds 1 when at least one account exists, 0 when the list is null or empty, and
		// -1 when the permission is not granted; only 0 prevents the installed-package check
		// below.
		int accounts = 1;

		int perm = BaseApplication
				.getInstance()
				.getPackageManager()
				.checkPermission(
						"android.permission.GET_ACCOUNTS",
						BaseApplication.getInstance().getPackageName());

		if (perm == PackageManager.PERMISSION_GRANTED) {
			Account[] acctList = AccountManager.get(context).getAccounts();

			if (acctList == null || acctList.length <= 0) {
				accounts = 0;
			}
		} else
			accounts = -1;

		if (accounts != 0)
			gms = (AdUtils.isPackageInstalled(context,
					GameApplication.google_play) ? 1 : 0);

		if (gms == 1)
			return true;

		return false;
	}

}
