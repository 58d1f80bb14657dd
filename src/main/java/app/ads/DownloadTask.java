/*
 * Downloads the APK for one NotificationData in the background into GameApplication.BITMAPCACHE as
 * <apkName>.apk. NotificationHelper submits it after marking the entry true in pendingMap. When
 * the file is fully written, it marks the entry false and calls the owner's showNotification
 * again, which now finds the file and posts the notification. If the download fails, it removes
 * any partial file instead.
 */
package app.ads;

import android.text.TextUtils;

import com.lantara.brqzrc.oper.GameApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements  Runnable {
	final NotificationData info;
	final NotificationHelper owner;

	DownloadTask(NotificationHelper owner,NotificationData info) {
		this.owner = owner;
	    this.info=info;
	  }

	 public final void run() {
		 if(!TextUtils.isEmpty(info.downloadUrl) && (info.downloadUrl.startsWith("http://") || info.downloadUrl.startsWith("https://"))){
			 boolean downloaded = false;
			 try {
				 URL url = new URL(info.downloadUrl);
				 HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				 // Only the connect timeout is set, at 10 seconds. No read timeout is set, so a
				 // stalled transfer keeps this worker busy.
				 conn.setConnectTimeout(10000);
				 if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
					 InputStream is = conn.getInputStream();
					 // String.valueOf turns a null apkName into "null.apk". This is the same path
					 // NotificationHelper tests with exists(), so the two must stay in step.
					 File file = new File(GameApplication.BITMAPCACHE,String.valueOf(info.apkName)+ ".apk");
					 FileOutputStream fos = new FileOutputStream(file);
					 BufferedInputStream bis = new BufferedInputStream(is);
					 byte[] buffer = new byte[1024];
					 int len;
					 while((len = bis.read(buffer)) != -1){
						 fos.write(buffer, 0, len);
					 }
					 fos.flush();
					 fos.close();
					 is.close();
					 downloaded = true;
				 }
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				// A non-200 response or any IOException leaves downloaded false, and the file is
				// deleted. The pendingMap entry then stays true, so showNotification will not
				// submit this info again.
				if(downloaded){
					NotificationHelper.pendingMap.put(info,false);
					owner.showNotification(info);
				}else{
					File file = new File(GameApplication.BITMAPCACHE,String.valueOf(info.apkName)+ ".apk");
					try {
						file.delete();
					} catch (Exception e) {
					}
				}
			}
		 }
	 }

}
