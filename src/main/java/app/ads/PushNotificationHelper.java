/*
 * Posts one status-bar notification for the message PushScheduler chooses, then records that push
 * in the slen history file. The constructor keeps the application, when it is a GameApplication,
 * and the notification service. It also fills the static defaultIcons once per process. show()
 * fills a custom layout with the title, the text and an icon, trying BitmapCache first and then
 * resource fallbacks. It attaches this app's launch intent carrying the image and action, posts
 * under id 0, and stores the message id under the current time so the scheduler's repeat rules can
 * count it.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.lantara.brqzrc.oper.GameApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * <Blockquote> 通知栏展示推荐帮助类。 </Blockquote>
 * <hr>
 * 
 */
public final class PushNotificationHelper
{
    public static final int[] starIcons = { android.R.drawable.star_on, android.R.drawable.ic_input_add, };

    /**
     * Filled only by the first helper created, and left empty when the drawable is not found.
     */
    public static Integer[] defaultIcons = null;
    /**
     * Every constructor call replaces this with a new synchronized map, so all helpers share the
     * newest one.
     */
    public static Map cache; //缓存
    private Context context;
    private NotificationManager notificationManager;
    protected GameApplication app;

    public PushNotificationHelper(Context context)
    {
        this.context = context;
        // show() uses app and notificationManager, which are set only in this case, so it expects
        // the application context to be a GameApplication.
        if (context.getApplicationContext() instanceof GameApplication) {
            app = (GameApplication)context.getApplicationContext();
            this.context = context;
            this.notificationManager = (NotificationManager)context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        cache = Collections.synchronizedMap(new HashMap());
        if (defaultIcons == null) {
            List icons = new ArrayList();
            int l = ResourceUtil.getDrawableId("gamoper_push_star");
            // A resource id of 0 is treated as not found.
            if (l != 0)
                icons.add(l);
            defaultIcons = (Integer[])icons.toArray(new Integer[0]);
        }
    }

    public final void show()
    {
        PushScheduler scheduler = new PushScheduler(this.context);
        PushMessage message = scheduler.getPendingMessage();
        // Nothing is posted or recorded when the scheduler returns null.
        if (message != null) {
            Notification n = new Notification();
            String pkgName = this.context.getPackageName();
            RemoteViews views = new RemoteViews(pkgName, ResourceUtil
                    .getLayoutId("gamoper_notification"));
            n.contentView = views;
            // The star icon is set first, then replaced by the app's own icon when the package
            // lookup succeeds.
            n.icon = android.R.drawable.star_on;
            n.tickerText = message.title;
            n.when = System.currentTimeMillis();
            n.defaults = Notification.DEFAULT_SOUND;
            // Auto-cancel removes the notification when it is tapped.
            n.flags |= (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS);

            String packageName = this.app.getPackageName();
            try {
                PackageInfo packageInfo = this.app.getPackageManager()
                        .getPackageInfo(packageName, 0);
                n.icon = packageInfo.applicationInfo.icon;
            }
            catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            views.setTextViewText(ResourceUtil.getViewId("tv_name"), message.title);
            views.setTextViewText(ResourceUtil.getViewId("tv_explain"), message.content);

            // The cache key hashes the part of the icon string after its last slash. For
            // "a/b/icon.png" the key is "img-" plus "icon.png".hashCode(). A string with no slash,
            // or only a leading one, is hashed whole.
            String img = "img-" + message.icon.hashCode();
            int idx = message.icon.lastIndexOf('/');
            if (idx > 0) {
                img = "img-" + message.icon.substring(idx + 1).hashCode();
            }

            Bitmap bmp = null;
            try {
                bmp = BitmapCache.getBitmap(img);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            if (bmp != null) {
                views.setImageViewBitmap(ResourceUtil.getViewId("iv_icon"), bmp);
            }
            else {
                // Icon fallback order: the cached bitmap, then the ic_launcher_push drawable, then
                // the app's own icon.
                int vid = ResourceUtil.getDrawableId("ic_launcher_push");
                if (vid == 0) {
                    try {
                        PackageInfo packageInfo = this.app.getPackageManager()
                                .getPackageInfo(packageName, 0);
                        vid = packageInfo.applicationInfo.icon;
                    }
                    catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                views.setImageViewResource(ResourceUtil.getViewId("iv_icon"), vid);
            }

            // 启动应用并携带推送的图片和动作
            Intent intent = new Intent();
            intent = this.app.getPackageManager().getLaunchIntentForPackage(
                this.app.getPackageName());
            // The launch intent carries the message's image and action as the extras "img" and
            // "action".
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("img", message.image);
            intent.putExtra("action", message.action);

            // With request code 0 and FLAG_UPDATE_CURRENT, every push reuses one PendingIntent and
            // overwrites its extras with the latest message's values.
            n.contentIntent = PendingIntent.getActivity(this.context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Because the notification id is always 0, a new push replaces the previous
            // notification instead of stacking below it.
            notificationManager.notify(0, n);

            // 构造存储推荐历史的文件。
            File file = new File(GameApplication.CONFIG + File.separator
                    + "slen");
            // Records the push under the current time in milliseconds. Existing entries are kept
            // when the file exists. Any failure is swallowed, and the notification has already
            // been posted by this point.
            try {
                if (file.exists()) {
                    FileInputStream in = new FileInputStream(file);
                    Properties prop = new Properties();
                    prop.load(in);
                    in.close();
                    prop.setProperty(System.currentTimeMillis() + "",
                        message.id);
                    FileOutputStream out = new FileOutputStream(file);
                    prop.save(out, "");
                    out.close();
                }
                else {
                    Properties prop = new Properties();
                    prop.setProperty(System.currentTimeMillis() + "",
                        message.id);
                    FileOutputStream out = new FileOutputStream(file);
                    prop.save(out, "slen");
                    out.close();
                }
            }
            catch (Exception e) {
            }
        }
    }
}
