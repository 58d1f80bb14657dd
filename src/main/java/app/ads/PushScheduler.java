/*
 * Decides which push message, if any, to show. buildMessage fills a PushMessage from the config
 * map that AdUtils parses. getPendingMessage counts how often that message's id appears in
 * PushHistory and applies waiting periods measured from the newest recorded push. If the
 * advertised package is already installed, it instead builds a message from GameApplication's
 * current notification once 12 hours have passed.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lantara.brqzrc.oper.BaseApplication;
import com.lantara.brqzrc.oper.GameApplication;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <Blockquote> 推送行为调度器类。 描述：构建推送消息对象 </Blockquote>
 * <hr>
 * 
 */
public final class PushScheduler
{
    protected SharedPreferences prefs = null;
    private Context context;

    /**
     * 类构造函数
     */
    public PushScheduler(Context context)
    {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * 产生缺省的Message对象
     */
    public final PushMessage buildMessage()
    {
        // Fields are copied only when non-empty, so missing keys leave PushMessage's defaults in
        // place. id and type are copied for any type, and the other fields only when the type is
        // "op", ignoring case.
        PushMessage message = new PushMessage();
        Map data = AdUtils.parseConfigMap();
        if (data != null && data.size() > 0) {
            // The casts assume the map holds string values.
            if (!TextUtils.isEmpty((CharSequence)data.get("id")))
                message.id = (String)data.get("id");//设置消息编号
            if (!TextUtils.isEmpty((CharSequence)data.get("type"))) {
                message.type = (String)data.get("type");//消息类型
                if (message.type.equalsIgnoreCase("op")) {
                    if (!TextUtils.isEmpty((CharSequence)data.get("pname")))
                        message.packageName = (String)data.get("pname");//包名
                    if (!TextUtils.isEmpty((CharSequence)data.get("action")))
                        message.action = (String)data.get("action");//Action
                    if (!TextUtils.isEmpty((CharSequence)data.get("icon")))
                        message.icon = (String)data.get("icon");//图标
                    if (!TextUtils.isEmpty((CharSequence)data.get("img")))
                        message.image = (String)data.get("img");//图片
                    if (!TextUtils.isEmpty((CharSequence)data.get("title")))
                        message.title = (String)data.get("title");//标题
                    if (!TextUtils.isEmpty((CharSequence)data.get("message")))
                        message.content = (String)data.get("message");//描述
                }
            }
        }
        return message;
    }

    /**
     * 产生当前要显示的 <code>PushMessage</code> 对象。
     * <p>
     * 生成策略： <br/>
     * 1、从未推送过该消息时直接返回； 2、已推送一次且距上次推送超过3天、已推送两次且超过5天时返回；
     * 3、若应用已安装，距上次推送超过12小时后改用当前通知生成消息；其余情况返回null。
     * </p>
     * <p>
     * 注意：本地需要存储推送的历史记录。
     * </p>
     */
    @SuppressWarnings("unchecked")
    public final PushMessage getPendingMessage()
    {
        PushMessage message = this.buildMessage();
        PushHistory history = new PushHistory();
        List entries = history.loadEntries();
        long maxTime = history.getMaxTimestamp();
        long current = System.currentTimeMillis();
        // The interval is measured from the newest push of any message, not just this id. For
        // example, one earlier push 96 hours ago exceeds 72 hours, so the message is returned.
        long interval = current - maxTime;
        int count = 0;
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            String pid = (String)iter.next();
            if (pid.equalsIgnoreCase(message.id))
                count += 1;
        }
        // An installed package overrides the count, whatever the history holds.
        if (AdUtils.isPackageInstalled(BaseApplication.getInstance(), message.packageName))
            count = -1;
        // A message that was never pushed is returned at once, even if its fields are empty.
        if (count == 0)
            return message;

        if (count == 1) { //已推送一次
            // 72 hours is 259,200,000 ms.
            if (interval > 72L * 60L * 60L * 1000L) {
                return message;
            }
        } else if (count == 2) { //已推送两次
            // Five days is 432,000,000 ms. Three or more earlier pushes always end in null.
            if (interval > 5L * 24L * 60L * 60L * 1000L) {
                return message;
            }
        } else if (count == -1) { //已经安装
            // 12 hours is 43,200,000 ms.
            if (interval > 12L * 60L * 60L * 1000L) {
                NotificationData n = GameApplication.getInstance().currentNotification();
                if (n != null) {
                    message = new PushMessage();
                    // The id is the current time in units of 100 seconds, cast to int. For
                    // example, 250,000 ms gives "2".
                    message.id = ((int)(System.currentTimeMillis() / 100000L) + "");
                    message.icon = (n.icon);
                    message.content = (n.content);
                    message.packageName = (n.packageName);
                    message.title = (n.title);
                    message.image = (n.image);
                    // Both branches return the message. The action is taken from the first entry
                    // only when the actions array has any entries.
                    if (n.actions.length > 0) {
                        message.action = (n.actions[0]);
                        return message;
                    } else
                        return message;
                } 
            } 
        }
        // Null results when a waiting period has not passed, when the count is three or more, or
        // when the package is installed but no current notification exists.
        return null;
    }
}
