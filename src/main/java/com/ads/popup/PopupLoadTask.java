package com.ads.popup;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Loads the popup settings in the background. The code names no server for them, so the stored
 * values ("more_key", "key_showpopup") and their defaults stay as they are.
 */
final class PopupLoadTask extends AsyncTask<String, Void, Void> {
    private final Activity activity;
    private final PopupPreferences preferences;

    PopupLoadTask(final Activity activity, final PopupPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    protected Void doInBackground(final String... params) {
        return null;
    }

}
