/*
 * Runnable queued by BaseApplication.downloadResources that downloads an image URL into a cache
 * file through MirrorDownloader. If the file ends up empty it is deleted, and because
 * downloadResources skips existing files, the next call will try again.
 */
package com.lantara.brqzrc.oper;

import app.ads.MirrorDownloader;

import android.text.TextUtils;

import java.io.File;

class DownloadImageTask implements Runnable {

    final BaseApplication app;
    final String     filePath;
    final String     url;

    DownloadImageTask(BaseApplication app, String filePath, String url) {
        this.app = app;
        this.filePath = filePath;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            String temp = filePath;
            if ( !MirrorDownloader.getInstance().downloadFile(url, filePath) ) {
                // A null path means the download reported failure, so the size check is skipped
                // and the file is left as it is.
                temp = null;
            }
            if ( !TextUtils.isEmpty(temp) ) {
                File tempFile = new File(temp);
                if ( tempFile.length() != 0 ) {
                    tempFile.renameTo(new File(filePath));
                } else {
                    // Removing an empty file matters because downloadResources treats any existing
                    // file as cached.
                    if ( tempFile.exists() ) {
                        tempFile.delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
