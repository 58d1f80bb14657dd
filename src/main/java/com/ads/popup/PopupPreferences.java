/*
 * Wraps the private "popup" preferences file, giving the popup code string reads and writes by
 * key.
 */
package com.ads.popup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The popup controller's stored values ("key_showpopup", "more_key").
 */
final class PopupPreferences {
    private final SharedPreferences preferences;

    PopupPreferences(final Activity activity) {
        this.preferences = activity.getSharedPreferences("popup", Context.MODE_PRIVATE);
    }

    String getString(final String key, final String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    void putString(final String key, final String value) {
        // apply() queues the disk write and returns at once; later reads through the same
        // preferences see the new value immediately.
        this.preferences.edit().putString(key, value).apply();
    }

}
