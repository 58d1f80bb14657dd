/*
 * Runnable queued by autoDownZip that downloads the resource zip and unzips it into the app's
 * files directory. It then stores the unzipped file names in AppConfig and, when config.json is
 * among them, reparses it through parseZipDir. Any exception is swallowed, so a failed step simply
 * ends the task.
 */
package com.lantara.brqzrc.oper;

import app.ads.MirrorDownloader;
import app.ads.ResourceUtil;

import android.text.TextUtils;

import java.io.File;

class DownloadResourceZipTask implements Runnable {

    final BaseApplication app;
    final String zipUrl;

    DownloadResourceZipTask(BaseApplication application, String zipUrl) {
        this.app = application;
        this.zipUrl = zipUrl;
    }

    @Override
    public void run() {
        String path = null;
        try {
            // A null target path is passed, and on success the task reads zipdata.zip from the
            // app's files directory.
            if ( MirrorDownloader.getInstance().downloadFile(zipUrl, null) ) {
                path = "zipdata.zip";
            }
            if ( !TextUtils.isEmpty(path) ) {
                File zip = app.getFileStreamPath(path);
                // Old files are cleared only for a non-empty zip; deleteZip itself still does
                // nothing unless its delete flag is set.
                if ( zip.length() > 0 ) {
                     app.deleteZip();
                }
                // unzip returns the extracted names, which are stored as the list that
                // initLocalFiles checks and deleteZip removes.
                String zipFiles = ResourceUtil.unzip(zip, app.getFilesDir());
                zip.delete();
                app.getConfiguration().setZipFiles(zipFiles);

                File config = new File(app.getFilesDir(), "config.json");
                // The reparse is queued on the pool, which starts ParseConfigTask and then
                // RebuildAdListsTask.
                if ( config.exists() ) { // parse again
                    app.parseZipDir("config.json", true);
                }
            }
        } catch (Exception e) {
        }
    }

}
