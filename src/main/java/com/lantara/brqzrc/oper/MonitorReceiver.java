/*
 * Handles a broadcast by running one pass of ad and push housekeeping, and does nothing when no
 * network is connected. It reads the remote config map to update the ad delay, prefetches the push
 * message's icon and image, and shows a periodic notification once enough days have passed since
 * the last one. It then shows a push notification if do_push is enabled and the last push is older
 * than the ad delay. readPushFilters supplies labels from a local properties file to narrow that
 * notification. Any exception ends the pass silently.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdConfig;
import app.ads.AdUtils;
import app.ads.AdLogBuffer;
import app.ads.AdLog;
import app.ads.NotificationData;
import app.ads.NotificationHelper;
import app.ads.PushMessage;
import app.ads.PushNotificationHelper;
import app.ads.PushScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MonitorReceiver extends BroadcastReceiver {
	static boolean initialized = false;
	public MonitorReceiver() {
	
	}

	/**
	 * Keys in the file are millisecond timestamps and values are labels. Labels whose timestamp is
	 * at most one minute old are returned, older entries are removed, and the file is rewritten.
	 * Keys that fail to parse are skipped but kept. A missing file yields an empty list.
	 */
	public List readPushFilters(Context ctx) {
		String filePath = GameApplication.CONFIG + File.separator + "cfg";
		File f = new File(filePath);
		List ret=new ArrayList();
		if (f.exists()) {
			FileInputStream fis = null;
			Properties p = null;
			try {
				fis = new FileInputStream(f);
				p = new Properties();
				p.load(fis);
				fis.close();
			} catch (Exception e) {
			}finally{
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
					}
				}
			}
			
			if(p!=null){
				Set keys=p.keySet();
				if(keys!=null){
					// iterate over a copy, expired entries are removed below
					for (Object o: new ArrayList(keys)) {
						try {
							long value=Long.parseLong(o.toString());
							if(System.currentTimeMillis()-value<=DateUtils.MINUTE_IN_MILLIS){// keep entries younger than one minute
								Object label=p.getProperty(o.toString());
								ret.add(label);
							}else{
								p.remove(o);
							}
						} catch (Exception e) {
						}
						
					}
				}
				
				try {
					FileOutputStream out = new FileOutputStream(f);
					p.store(out, "");
					out.close();
				} catch (Exception e) {
					
				}
			}
		}
		return ret;
	}
	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			if(!AdUtils.hasConnectedNetwork(context)){
				AdLog.log("NET_UN","Receiver");
				return;
			}
			GameApplication mgr = GameApplication.getInstance();
			long currentTime = System.currentTimeMillis();
			long lastPushTime = mgr.getConfiguration().getLastPushTime();
			Map configs=AdUtils.parseConfigMap();
			boolean push = false;
			String pushSetting = (String) configs.get("do_push");
			if (pushSetting != null) {
				// Only "true" or "on" in any case, or exactly "1", enable pushing; an absent
				// setting leaves it off.
				if ("true".equalsIgnoreCase(pushSetting) || "on".equalsIgnoreCase(pushSetting) || "1".equals(pushSetting)) {
					push = true;
				} else {
					push = false;
				}
			}
			if(configs!=null&&configs.size()>0&&configs.get("ad_delay")!=null){
				String delayText=(String)configs.get("ad_delay");
				try {
					int seconds=Integer.parseInt(delayText);
					// Seconds become milliseconds, so "30" gives 30000; an unparseable value keeps
					// the previous delay.
					AdConfig.adDelay=seconds*1000;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			//preload
			
			PushScheduler scheduler=new PushScheduler(context);
			PushMessage msg=scheduler.buildMessage();
			if(!TextUtils.isEmpty(msg.icon)&&msg.icon.startsWith("http://")){
				BaseApplication.getInstance().downloadResources(msg.icon);
			}
			if(!TextUtils.isEmpty(msg.image)&&msg.image.startsWith("http://")){
				BaseApplication.getInstance().downloadResources(msg.image);
			}
			
			configs=AdUtils.parseConfigMap();
			// Defaults to 10 days in milliseconds; a slen_day of "3" gives 3*24*3600*1000 =
			// 259200000, and the 24L keeps the product in long.
			long wait=864000000L;
			if(configs.get("slen_day")!=null){
				String daysText=(String)configs.get("slen_day");
				try {
					int days=Integer.parseInt(daysText);
					wait=days*24L*3600*1000;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			long lastNotifyTime=BaseApplication.getInstance().getConfiguration().getLastNotifyTime();
			// -1 means no notify time is recorded yet, so the first pass only records one and
			// shows nothing.
			if(lastNotifyTime!=-1){
				if(System.currentTimeMillis()-lastNotifyTime>wait&&configs.get("push")!=null&&!((String)configs.get("push")).equalsIgnoreCase("0")){
					new PushNotificationHelper(context).show();
				}
			}else{
				BaseApplication.getInstance().getConfiguration().initLastNotifyTime();
			}
			
			if (push) {
				AdLog.log("Start push ... ","push");
				long delay = currentTime - lastPushTime;
				// A last push time of 0 or less never passes; with an adDelay of 30000 and the
				// last push 45 s ago, delay is 45000 and the notification proceeds.
				if (lastPushTime > 0 && delay > AdConfig.adDelay) {
					List filterList = this.readPushFilters(context);
					NotificationData nfd=null;
					if (filterList != null && filterList.size() > 0) {
						AdLog.log("push filter list"+filterList.size(),"push");
						nfd=mgr.currentNotification(filterList);
					} else {
						nfd=mgr.currentNotification();
					}
					if (nfd != null) {
						NotificationHelper nh = new NotificationHelper(mgr);
						nh.showNotification(nfd);
					} else {
						AdLog.log("DP_FILTER","Receiver");
					}
				} else {
					AdLog.log("DP_DELAY","Receiver");
				}
			} else {
				AdLog.log("DP_OFF","Receiver");
			}
			// Skipped on the early no-network return and whenever an exception is thrown.
			AdLogBuffer.flush();
		} catch (Exception e) {
		}
	}
}
