/*
 * Runs an interstitial-ad and exit-dialog cycle for an Android activity. init must come first: it
 * stores the activity, creates the shared static popupHelper and posts PermissionCheckTask, which
 * loads the first ad only when READ_PHONE_STATE is granted. showPopup and showPopupOnExit read the
 * stored key_showpopup value to alternate between showing a loaded ad and skipping a turn, writing
 * the next value back. InterstitialListener, attached in loadInterstitial, flips adsAllowed and
 * popupShown and, when exitPending is set, opens the exit dialog after an ad closes.
 */
package com.ads.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;

public abstract class AdsController {

    /**
     * Static, so every controller shares the one created by the latest init. The tasks and
     * listeners read it from here.
     */
    static PopupPreferences popupHelper;
    private final String developerUrl = "https://play.google.com/store/apps/developer?id=";
    private String countKey = "_count";
    private String activeKey = "_active";
    private String popupValue = "1";
    private int popupDelay = 5;
    Activity activity;
    private FrameLayout adContainer;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * popupShown becomes false when an ad is shown or closed and true on a skipped turn.
     * exitPending marks that the exit dialog should follow the ad.
     */
    boolean popupShown = true;
    boolean exitPending = false;
    static boolean adsAllowed = true;

    final void loadInterstitial() {
        // Each call builds a new ad object and drops the reference to the previous one. showPopup,
        // the first two branches of showPopupOnExit and CancelClickListener check for null first,
        // so a load already under way is kept.
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this.activity);
        this.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        final AdRequest request = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(request);
        this.interstitialAd.setAdListener(new InterstitialListener(this));
    }

    void showExitDialog(final Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Confirm");
        builder.setMessage("You sure you want to exit?");
        builder.setPositiveButton("Exit", new ExitClickListener(this));
        builder.setNeutralButton("Cancel", new CancelClickListener(this));
        builder.setNegativeButton("More", new MoreAppsClickListener(this));
        // Not cancelable, so back and outside taps do nothing and one of the three buttons must be
        // chosen.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns false only for ActivityNotFoundException. Any other exception from startActivity
     * propagates.
     */
    private boolean startIntentSafely(final Intent intent) {
        boolean started = false;
        try {
            this.activity.startActivity(intent);
            started = true;
        } catch (final ActivityNotFoundException ex) {
        }
        return started;
    }

    public final void init(final Activity activity, final String appName, final int delaySeconds) {
        activity.getSystemService(Context.WINDOW_SERVICE);
        PopupConfig.appName = appName;
        this.popupDelay = delaySeconds;
        // Both keys use the lower-cased app name, so "MyGame" gives "mygame_count" and
        // "mygame_active". A null appName throws here.
        this.countKey = PopupConfig.appName.toLowerCase() + "_count";
        this.activeKey = PopupConfig.appName.toLowerCase() + "_active";
        this.activity = activity;
        popupHelper = new PopupPreferences(activity);
        this.adContainer = new FrameLayout(this.activity);
        activity.runOnUiThread(new PermissionCheckTask(this));
    }

    protected final boolean hasPermission(final String permission) {
        final PackageManager pm = this.activity.getPackageManager();
        final int res = pm.checkPermission(permission, this.activity.getPackageName());
        return res == PackageManager.PERMISSION_GRANTED;
    }

    public final void openMoreAppsAsync() {
        this.activity.runOnUiThread(new ShowMoreTask(this));
    }

    public final void openMoreApps() {
        // Uses the URL stored under more_key, or the developer page when none is stored.
        // startActivity is called directly, so a missing handler throws to the caller.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(popupHelper.getString("more_key",
                this.developerUrl + "MAPLE GAMES")));
        this.activity.startActivity(intent);
    }

    public final void showPopup() {
        this.exitPending = false;
        final String showPopupValue = popupHelper.getString("key_showpopup", "key1");
        // An unset value counts as key1. key1 posts the show attempt to the UI thread. key2 shows
        // nothing this time and resets to key1, so the next call tries again. Any other value does
        // nothing.
        if (showPopupValue.equals("key1")) {
            this.activity.runOnUiThread(new ShowInterstitialTask(this));
        } else if (showPopupValue.equals("key2")) {
            this.popupShown = true;
            popupHelper.putString("key_showpopup", "key1");
            if (this.interstitialAd == null) {
                loadInterstitial();
            }
        }
    }

    public final void showPopupOnExit() {
        this.exitPending = true;
        // "key1" shows the interstitial when ready, "key2" the exit dialog; they take turns
        final String showPopupValue = popupHelper.getString("key_showpopup", "key1");
        if (showPopupValue.equals("key1")) {
            // Only a loaded ad is shown. exitPending stays true, so the listener opens the exit
            // dialog when the ad closes.
            if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
                this.popupShown = false;
                this.interstitialAd.show();
                popupHelper.putString("key_showpopup", "key2");
            } else {
                showExitDialog(this.activity);
                if (this.interstitialAd == null) {
                    loadInterstitial();
                }
            }
        } else if (showPopupValue.equals("key2")) {
            showExitDialog(this.activity);
            if (this.interstitialAd == null) {
                loadInterstitial();
            }
            this.popupShown = true;
            popupHelper.putString("key_showpopup", "key1");
        } else {
            // Any other stored value shows the dialog and loads a new ad without rewriting the
            // value, so later exits repeat this branch.
            showExitDialog(this.activity);
            loadInterstitial();
        }
    }

    public final void openRatePage() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + this.activity.getPackageName()));
        // Tries the market: scheme first and falls back to the web page only if no activity
        // handles it. The fallback's result is ignored.
        if (!startIntentSafely(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
            startIntentSafely(intent);
        }
    }

}
