/*
 * Decides whether a promotional notification may be shown now, and builds it in one of three
 * styles. showNotification checks an end date and a minimum interval since the last shown
 * notification, which is kept in the app configuration. It then drops any target whose package is
 * already installed. APK entries must be on disk first: a DownloadTask is submitted and tracked in
 * the shared pendingMap, and it calls showNotification again once the file exists. The three
 * builders share the same icon choice and tap-target logic. Each posts under info.notifyId, so a
 * newer notification with the same id replaces the older one.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lantara.brqzrc.oper.BaseApplication;
import com.lantara.brqzrc.oper.GameApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public final class NotificationHelper  {

	/**
	 * dayFormat gives six-digit yyMMdd strings, so a plain string compareTo against an endDate in
	 * the same format orders days correctly. timeFormat is used only for the recorded last-show
	 * date.
	 */
	private static DateFormat dayFormat = new SimpleDateFormat("yyMMdd");
	private static DateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");

	
	private NotificationManager notificationManager;
	/**
	 * Created once by the first constructor and shared by every instance. It maps a
	 * NotificationData to Boolean: true from the moment its download is submitted, false after the
	 * file has been written. After a failed download the entry stays true.
	 */
	public static Map pendingMap;
	private Context context;
	protected GameApplication app;
	/**
	 * Built once. It holds the gamoper_push_star drawable id when that resource exists, and is
	 * empty otherwise, in which case iconMode 2 keeps the star_on icon.
	 */
	public static Integer[] pushIcons = null;

	/**
	 * Two entries, so each random pick is index 0 or 1.
	 */
	public static final int[] defaultIcons = { android.R.drawable.star_on, android.R.drawable.ic_input_add};
	/**
	 * Compared with info.style. Any other style value builds no notification, yet showNotification
	 * still records a show time.
	 */
	public static int typeStandard = 0;
	public static int typeCustom = 1;
	public static int typePush = 2;

	/**
	 * app, context and notificationManager are set only when the application context is a
	 * GameApplication. Every builder and showNotification use them, so the helper needs such a
	 * context.
	 */
	public NotificationHelper(Context context) {
		if(context.getApplicationContext() instanceof GameApplication){
			this.app = (GameApplication) context.getApplicationContext();
			this.context = context;
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// The null checks make the shared statics initialise only on the first construction. Later
		// instances reuse them.
		if(pendingMap==null){
			pendingMap = Collections.synchronizedMap (new HashMap());
		}
		if(pushIcons==null){
			int icon;
			List<Integer> list = new ArrayList<Integer>();
			// ResourceUtil.getDrawableId returns 0 when the named drawable is missing, and the id
			// is added only when it is non-zero.
			if((icon=ResourceUtil.getDrawableId("gamoper_push_star")) != 0){
				list.add(icon);
			}
			pushIcons = list.toArray(new Integer[0]);
		}
	}

	/**
	 * Every gate must pass before anything is posted. If a gate fails, nothing is recorded and no
	 * download starts. A call may also only start a download, and the notification then comes from
	 * DownloadTask's second call.
	 */
	public final void showNotification(final NotificationData info) {
		boolean enable = false;
		boolean installed = false;

		String today = dayFormat.format(new Date());

		// shown only up to the configured end date and after the minimum interval since the last one
		if((PushConfig.endDate == null || "".equals(PushConfig.endDate)) || today.compareTo(PushConfig.endDate) <= 0){
			long lastTime = app.getConfiguration().getLastShowTime();
			// The difference is in milliseconds, so minInterval is too. Example: minInterval
			// 3600000 and a last show 1000000 ms ago gives 1000000 < 3600000, so enable stays
			// false.
			if(System.currentTimeMillis()-lastTime < PushConfig.minInterval){
				enable = false;
			}else{
				enable = true;
			}
		}

		if(enable){
			if(info.links != null && info.links.length > 0){
				for(int i=0; i < info.links.length; i++)
					if(info.links[i].startsWith("market://details?id=")){
						String pkg = info.links[i].substring(20);
						installed = app.isInstall(pkg);
						if(installed){
							break;
						}
					}
			}
			if(info.packages != null){
				// Empty package entries are skipped. One installed package is enough to suppress
				// the notification.
				for(int i=0; i < info.packages.length; i++)
					if(!TextUtils.isEmpty(info.packages[i]) && app.isInstall(info.packages[i]) ){
						installed = true;
						break;
					}
			}
		}
		if(enable && !installed){
			if(info.isApk){
				// The same path that DownloadTask writes to. The notification is built only once
				// the file exists.
				File file = new File(GameApplication.BITMAPCACHE+File.separator+String.valueOf(info.apkName)+".apk");
				if(file.exists()){
					if(info.style == typeStandard){
						buildStandardNotification(info);
					}else if(NotificationHelper.typeCustom == info.style){
						buildCustomNotification(info);
					}else if(typePush == info.style){
						buildPushNotification(info);
					}
					// The show time is stored even when info.style matches no builder. The value
					// read straight back is the one just stored, and it is saved again as a date
					// string.
					app.getConfiguration().setLastShowTime(System.currentTimeMillis());
					long lastTime = app.getConfiguration().getLastShowTime();
					app.getConfiguration().setLastShowDate(timeFormat.format(new Date(lastTime)));
				}else{
					// true means a download is already pending, so nothing happens. null or false
					// means no download is under way, so the entry is marked true and a
					// DownloadTask is submitted. false can occur if a finished file has since gone
					// missing.
					if(pendingMap.get(info)!=null && (Boolean)pendingMap.get(info)){
					}else{
						pendingMap.put(info, true);
						app.submit(new DownloadTask(this, info));
					}
				}
			}else{
				if(info.style == typeStandard){
					buildStandardNotification(info);
				}else if(NotificationHelper.typeCustom == info.style){
					buildCustomNotification(info);
				}else if(typePush == info.style){
					buildPushNotification(info);
				}
				app.getConfiguration().setLastShowTime(System.currentTimeMillis());
				long lastTime = app.getConfiguration().getLastShowTime();
				app.getConfiguration().setLastShowDate(timeFormat.format(new Date(lastTime)));
				// Only for non-APK entries: the show is logged to CONFIG/cfg as a property keyed
				// by the current time in milliseconds, with apkName as the value. The whole file
				// is loaded and rewritten each time, so earlier entries are kept. Two shows in the
				// same millisecond share one key.
				File file = new File(GameApplication.CONFIG +File.separator+"cfg");
				try {
					if(file.exists()){
						InputStream is = new FileInputStream(file);
						Properties props = new Properties();
						props.load(is);
						is.close();
						props.setProperty(String.valueOf(System.currentTimeMillis()), info.apkName);
						FileOutputStream out = new FileOutputStream(file);
						props.store(out, "");
						out.close();
					}else{
						Properties p = new Properties();
						p.setProperty(String.valueOf(System.currentTimeMillis()), info.apkName);
						FileOutputStream out = new FileOutputStream(file);
						// The header comment is "cfg" only when the file is first created. Later
						// rewrites store an empty header.
						p.store(out, "cfg");
						out.close();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds a notification in the platform's standard layout, with title and content. Tapping it
	 * opens the installer for an APK, a store or web link, or this app, depending on the info.
	 */
	private void buildStandardNotification(NotificationData info) {
		Notification notification = new Notification();
		notification.icon = android.R.drawable.star_on;
		// iconMode picks the small icon. Modes outside 0 to 3 keep star_on.
		if(info.iconMode == 0){
			String pkg = app.getPackageName();
			try {
				PackageInfo pInfo = app.getPackageManager().getPackageInfo(pkg, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}finally{
				// The finally block runs whether or not the lookup throws, so mode 0 always ends
				// with a random default icon, like mode 1.
				Random rand = new Random();
				int index = rand.nextInt(defaultIcons.length);
				notification.icon = defaultIcons[index];
			}
		}else if(info.iconMode == 1){
			Random rand = new Random();
			int index = rand.nextInt(defaultIcons.length);
			notification.icon = defaultIcons[index];
		}else if(info.iconMode == 2){
			// An empty pushIcons array leaves star_on in place.
			if(pushIcons != null && pushIcons.length > 0 ){
				int range = pushIcons.length;
				Random rand = new Random();
				int index = rand.nextInt(range);
				notification.icon = pushIcons[index];
			}
		}else if(info.iconMode == 3){
			String pkg = app.getPackageName();
			try {
				PackageInfo pInfo = app.getPackageManager().getPackageInfo(pkg, 0);
				// Mode 3 uses this app's own launcher icon. If the lookup fails, the icon stays
				// star_on.
				notification.icon = pInfo.applicationInfo.icon;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		notification.tickerText = info.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		// Sound uses the system default. FLAG_AUTO_CANCEL removes the notification when tapped,
		// and FLAG_SHOW_LIGHTS requests the LED.
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

		Intent intent = null;
		if(info.isApk){
			File file = new File(GameApplication.BITMAPCACHE,String.valueOf(info.apkName)+".apk");
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
		}else{
			if(info.linkType == 1){
				// This branch reads links[0] without a length check, so linkType 1 entries
				// reaching the standard builder need at least one link.
				if(!TextUtils.isEmpty(info.links[0]) && info.links[0].startsWith("market://")){
					intent = new Intent(Intent.ACTION_VIEW,Uri.parse(info.links[0]));
					if(info.storeType == 0){
						if(AccountChecker.isGooglePlayAvailable(BaseApplication.getInstance())){
							ComponentName component = app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent();
							intent.setComponent(component);
						}else if(AdUtils.isPackageInstalled(BaseApplication.getInstance(), "com.mobile.indiapp")){
							intent.setPackage("com.mobile.indiapp");
						}
					}else if(info.storeType == 1){
						if(AdUtils.isPackageInstalled(BaseApplication.getInstance(), "com.mobile.indiapp")){
							intent.setPackage("com.mobile.indiapp");
						}
					}
				}else{
					// Locale.CHINA matches only zh_CN exactly. Other locales, and single-link
					// entries, open links[0].
					if(Locale.getDefault().equals(Locale.CHINA)){
						if(info.links.length >= 2){
							intent = new Intent(Intent.ACTION_VIEW,Uri.parse(info.links[1]));
						}else{
							intent = new Intent(Intent.ACTION_VIEW,Uri.parse(info.links[0]));
						}
					}else{
						intent = new Intent(Intent.ACTION_VIEW,Uri.parse(info.links[0]));
					}
				}
			}else{
				// Any linkType other than 1 makes a tap relaunch this app in a new task.
				intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
		// Request code 100 with FLAG_CANCEL_CURRENT cancels any existing PendingIntent for an
		// equal intent, so the newly built target replaces a stale one.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = contentIntent;

		// Fills the standard layout with title and content, using the same PendingIntent as
		// contentIntent.
		notification.setLatestEventInfo(context, info.title, info.content, contentIntent);
		notificationManager.notify(info.notifyId, notification);
	}

	/**
	 * Builds a notification whose body is the gamoper_notification layout. It sets title and
	 * content text and an image, and uses the same icon and tap-target rules as the standard
	 * builder. It also handles an empty links array by relaunching this app.
	 */
	private void buildCustomNotification(NotificationData info) {
		Notification notification = new Notification();
		String pkg = context.getPackageName();
		// The layout and view ids are looked up by name at runtime through ResourceUtil.
		int id = ResourceUtil.getLayoutId("gamoper_notification");
		RemoteViews views =  new RemoteViews(pkg,id);
		notification.contentView = views;

		notification.icon = android.R.drawable.star_on;
		if(info.iconMode == 0){
			String name = app.getPackageName();
			try {
				PackageInfo pInfo = app.getPackageManager().getPackageInfo(name, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}finally{
				Random rand = new Random();
				int index = rand.nextInt(defaultIcons.length);
				notification.icon = defaultIcons[index];
			}
		}else if(info.iconMode == 1){
			Random rand = new Random();
			int index = rand.nextInt(defaultIcons.length);
			notification.icon = defaultIcons[index];
		}else if(info.iconMode == 2){
			if(pushIcons != null && pushIcons.length > 0 ){
				int range = pushIcons.length;
				Random rand = new Random();
				int index = rand.nextInt(range);
				notification.icon = pushIcons[index];
			}
		}else if(info.iconMode == 3){
			String pkg2 = app.getPackageName();
			try {
				PackageInfo pInfo = app.getPackageManager().getPackageInfo(pkg2, 0);
				notification.icon = pInfo.applicationInfo.icon;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		notification.tickerText = info.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		int viewid = ResourceUtil.getViewId("tv_name");
		views.setTextViewText(viewid, info.title);

		viewid = ResourceUtil.getViewId("tv_explain");
		views.setTextViewText(viewid, info.content);
		
		
		// The cache key hashes the text after the last slash. For "a/b/pic.png", s is 3, so the
		// key is "img-" plus "pic.png".hashCode(). If there is no slash, or only one at index 0,
		// the whole imageUrl is hashed.
		String imgid = "img-"+ String.valueOf(info.imageUrl.hashCode());
		int s = info.imageUrl.lastIndexOf('/');
		if(s > 0){
			imgid = "img-"+String.valueOf(info.imageUrl.substring(s+1).hashCode());
		}
		Bitmap bitmap = null;
		// Only linkType 1 entries look in BitmapCache. A lookup error leaves bitmap null and falls
		// through to the drawable below.
		if(info.linkType == 1){
			try {
				bitmap = BitmapCache.getBitmap(imgid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(bitmap != null){
			viewid = ResourceUtil.getViewId("iv_icon");
			views.setImageViewBitmap(viewid, bitmap);
		}else{
			// Fallback order: the ic_launcher_push drawable, then this app's launcher icon. If
			// both fail, picid stays 0.
			int picid = ResourceUtil.getDrawableId("ic_launcher_push");
			if(picid == 0){
				String name = app.getPackageName();
				try {
					PackageInfo pInfo = app.getPackageManager().getPackageInfo(name, 0);
					picid = pInfo.applicationInfo.icon;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}				
			}
			viewid = ResourceUtil.getViewId("iv_icon");
			views.setImageViewResource(viewid, picid);
		}

		Intent intent = null;
		if(info.isApk){
			File file = new File(GameApplication.BITMAPCACHE+File.separator+String.valueOf(info.apkName)+".apk");
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
		}else{
			// Unlike the standard builder, an empty links array is handled here and leads to
			// relaunching this app.
			if(info.links.length > 0){
				if(info.linkType == 1){
					if(!TextUtils.isEmpty(info.links[0]) && info.links[0].startsWith("market://")){
						Uri uri = Uri.parse(info.links[0]);
						intent = new Intent(Intent.ACTION_VIEW,uri);
						if(info.storeType == 0){
							if(AccountChecker.isGooglePlayAvailable(BaseApplication.getInstance())){
								ComponentName component = app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent();
								intent.setComponent(component);
							}else if(AdUtils.isPackageInstalled(BaseApplication.getInstance(), "com.mobile.indiapp")){
								intent.setPackage("com.mobile.indiapp");
							}
						}else if(info.storeType == 1){
							if(AdUtils.isPackageInstalled(BaseApplication.getInstance(), "com.mobile.indiapp")){
								intent.setPackage("com.mobile.indiapp");
							}
						}
					}else{
						// zh_CN with two or more links opens links[1]. Every other case opens
						// links[0].
						if(Locale.getDefault().equals(Locale.CHINA)){
							if(info.links.length >= 2){
								Uri uri = Uri.parse(info.links[1]);
								intent = new Intent(Intent.ACTION_VIEW,uri);
							}else{
								Uri uri = Uri.parse(info.links[0]);
								intent = new Intent(Intent.ACTION_VIEW,uri);
							}
						}else{
							Uri uri = Uri.parse(info.links[0]);
							intent = new Intent(Intent.ACTION_VIEW,uri);
						}
					}
				}else{
					intent = new Intent();
					intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			}else{
				intent = new Intent();
				intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}

		// Request code 0 with no flags means an existing PendingIntent for an equal intent is
		// reused as it is. The push builder uses the same code, so the two can share one.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.contentIntent = contentIntent;

		// No setLatestEventInfo here, because the RemoteViews set as contentView provides the
		// whole body.
		notificationManager.notify(info.notifyId, notification);
	}

	/**
	 * Same flow as the custom builder, but it uses the gamoper_push_notify layout and sets only
	 * the title text, in the textView view. Its web-link intents also get FLAG_ACTIVITY_NEW_TASK.
	 */
	private void buildPushNotification(NotificationData info) {
		Notification notification = new Notification();
		String pkg = context.getPackageName();
		int id = ResourceUtil.getLayoutId("gamoper_push_notify");
		RemoteViews views =  new RemoteViews(pkg,id);
		notification.contentView = views;
		notification.icon = android.R.drawable.star_on;

		if(info.iconMode == 0){
			String name = app.getPackageName();
			try {
				PackageInfo pInfo = app.getPackageManager().getPackageInfo(name, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}finally{
				Random rand = new Random();
				int index = rand.nextInt(defaultIcons.length);
				notification.icon = defaultIcons[index];
			}
		}else if(info.iconMode == 1){
			Random rand = new Random();
			int index = rand.nextInt(defaultIcons.length);
			notification.icon = defaultIcons[index];
		}else if(info.iconMode == 2){
			if(pushIcons != null && pushIcons.length > 0 ){
				int range = pushIcons.length;
				Random rand = new Random();
				int index = rand.nextInt(range);
				notification.icon = pushIcons[index];
			}
		}else if(info.iconMode == 3){
			String pkg2 = app.getPackageName();
			try {
				PackageInfo pInfo = app.getPackageManager().getPackageInfo(pkg2, 0);
				notification.icon = pInfo.applicationInfo.icon;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		notification.tickerText = info.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

		int viewid = ResourceUtil.getViewId("textView");
		views.setTextViewText(viewid, info.title);
		
		
		// Same key rule as the custom builder: "img-" plus the hash of the text after the last
		// slash at an index above 0, otherwise of the whole imageUrl.
		String imgid = "img-"+ String.valueOf(info.imageUrl.hashCode());
		int s = info.imageUrl.lastIndexOf('/');
		if(s > 0){
			imgid = "img-"+String.valueOf(info.imageUrl.substring(s+1).hashCode());
		}
		Bitmap bitmap = null;
		if(info.linkType == 1){
			try {
				bitmap = BitmapCache.getBitmap(imgid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(bitmap != null){
			viewid = ResourceUtil.getViewId("iv_icon");
			views.setImageViewBitmap(viewid, bitmap);
		}else{
			int picid = ResourceUtil.getDrawableId("ic_launcher_push");
			if(picid == 0){
				String name = app.getPackageName();
				try {
					PackageInfo pInfo = app.getPackageManager().getPackageInfo(name, 0);
					picid = pInfo.applicationInfo.icon;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}				
			}
			viewid = ResourceUtil.getViewId("iv_icon");
			views.setImageViewResource(viewid, picid);
		}

		Intent intent = null;
		if(info.isApk){
			File file = new File(GameApplication.BITMAPCACHE+File.separator+String.valueOf(info.apkName)+".apk");
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
		}else{
			if(info.links.length > 0){
				if(info.linkType == 1){
					if(!TextUtils.isEmpty(info.links[0]) && info.links[0].startsWith("market://")){
						Uri uri = Uri.parse(info.links[0]);
						intent = new Intent(Intent.ACTION_VIEW,uri);
						if(info.storeType == 0){
							if(AccountChecker.isGooglePlayAvailable(BaseApplication.getInstance())){
								ComponentName component = app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent();
								intent.setComponent(component);
							}else if(AdUtils.isPackageInstalled(BaseApplication.getInstance(), "com.mobile.indiapp")){
								intent.setPackage("com.mobile.indiapp");
							}
						}else if(info.storeType == 1){
							if(AdUtils.isPackageInstalled(BaseApplication.getInstance(), "com.mobile.indiapp")){
								intent.setPackage("com.mobile.indiapp");
							}
						}
					}else{
						if(Locale.getDefault().equals(Locale.CHINA)){
							if(info.links.length >= 2){
								Uri uri = Uri.parse(info.links[1]);
								intent = new Intent(Intent.ACTION_VIEW,uri);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}else{
								Uri uri = Uri.parse(info.links[0]);
								intent = new Intent(Intent.ACTION_VIEW,uri);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}
						}else{
							Uri uri = Uri.parse(info.links[0]);
							intent = new Intent(Intent.ACTION_VIEW,uri);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
					}
				}else{
					intent = new Intent();
					intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			}else{
				intent = new Intent();
				intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}

		// Request code 0 and no flags, as in the custom builder, so an existing matching
		// PendingIntent is reused.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.contentIntent = contentIntent;

		notificationManager.notify(info.notifyId, notification);
	}

}
