/*
 * Exit confirmation dialog that picks one of three layout codes and hands them to ExitDialogView.
 * Mode "0" always gives the plain layout and mode "2" tries a cached splash image first. Any other
 * mode rolls at random between the splash and the list of apps that are not yet installed. When
 * the splash image is missing, the dialog falls back to the app list. The app list and the current
 * splash are static, so later dialogs share them.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lantara.brqzrc.oper.GameApplication;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnExitListener;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnMoreListener;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnNoListener;

import java.io.File;
import java.util.List;
import java.util.Random;

public final class ExitDialog extends Dialog
{

	private Context context;

	private OnExitListener exitListener;

	private OnMoreListener moreListener;

	private String mode;
	
	/**
	 * Fetched and filtered only once, then reused by every later dialog and by getAppList.
	 */
	private static List appList = null;
	
	private static SplashInfo currentSplash = null;
	
	/**
	 * 101 when there is nothing extra to show, 102 when uninstalled apps remain, and 103 when a
	 * cached splash image exists.
	 */
	private int layoutMode = 101;
	
	OnNoListener noListener;

	public ExitDialog(final Context context, final String mode, final OnExitListener exitListener,
			final OnMoreListener moreListener, final OnNoListener noListener)
	{

		super(context, ResourceUtil.getStyleId("dialog_splash"));
		this.context = context;
		this.exitListener = exitListener;
		this.moreListener = moreListener;
		this.mode = mode;
		this.noListener = noListener;
	}

	public static SplashInfo getCurrentSplash()
	{
		return currentSplash;
	}
	
	public static List getAppList()
	{
		return appList;
	}

	private void filterInstalledApps()
	{
		// Only the first call fetches and filters; later calls only recompute the layout code from
		// the stored list.
		if (appList == null)
		{
			appList = GameApplication.getInstance().getDistinctAppDataList();
			// 去掉已安装的应用
			for (int i = 0; i < appList.size(); i++)
			{
				try
				{
					// getPackageInfo succeeds only for installed packages, which are then removed.
					// Stepping i back keeps the element that shifted into slot i from being
					// skipped. Apps that are not installed throw here and stay in the list.
					this.context.getPackageManager().getPackageInfo(((AdItem) appList.get(i)).packageName, 0);
					appList.remove(i);
					i--;
				}
				catch (Exception ex)
				{
					// not installed
				}
			}
		}
		if (appList != null && appList.size() > 0)
		{
			layoutMode = 102;
		}
		else
		{
			layoutMode = 101;
		}
	}
	
	private void prepareSplash()
	{
		// Check if a splash image is available
		try
		{
			currentSplash = GameApplication.getInstance().currentSplash();
		}
		catch (Exception e2)
		{
			currentSplash = null;
		}

		String imageFileName = null;
		if (currentSplash != null && currentSplash.imageUrl != null)
		{
			// The cache name is "img-" plus the hash of the text after the last '/', or of the
			// whole URL when there is no such '/'.
			imageFileName = GameApplication.BITMAPCACHE + File.separator + "img-" + currentSplash.imageUrl.hashCode();
			int spos = currentSplash.imageUrl.lastIndexOf('/');
			if (spos > 0)
			{
				String fileName = currentSplash.imageUrl.substring(spos + 1);
				imageFileName = GameApplication.BITMAPCACHE + File.separator + "img-" + fileName.hashCode();
			}
		}
		// A missing cached file means no splash, so the app list is tried instead.
		if (currentSplash != null && !TextUtils.isEmpty(imageFileName)
				&& (new File(imageFileName)).exists())
		{
			currentSplash.imagePath = imageFileName;
			layoutMode = 103;
		}
		else
		{
			filterInstalledApps();
		}		
	}

	@Override
	public final void onBackPressed()
	{
		// The cancel is reported before dismiss, matching ExitDialogCancelListener.
		this.noListener.onCancelEvent();
		this.dismiss();
	}

	@Override
	protected final void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);
		if (this.mode.equalsIgnoreCase("0"))
		{
			layoutMode = 101;
		}
		else if (this.mode.equalsIgnoreCase("2"))
		{
			prepareSplash();
		}
		else
		{
			Random r = new Random();
			int roll = r.nextInt();
			// A roll divisible by 2 or 3 picks the splash, which is about two thirds of values.
			// For example 9 picks the splash and 7 picks the list. Negative rolls work too, since
			// only zero remainders are tested.
			if (roll % 2 == 0 || roll % 3 == 0)
			{
				prepareSplash();
			}
			else
			{
				filterInstalledApps();
			}
		}
		// The view gets a cancel listener that also dismisses this dialog, not the raw no
		// listener.
		setContentView(new ExitDialogView(this.context, layoutMode, this.exitListener, new ExitDialogCancelListener(this), this.moreListener));
	}
}
