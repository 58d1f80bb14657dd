/*
 * Runs on the looper of the thread that built it and turns the integer codes FOnetActivity posts
 * with sendEmptyMessage into UI and ad calls: 112 opens a new-game dialog whose buttons are
 * NewGameConfirmListener and NewGameCancelListener, 3 hides the native ad, 4 and 113 play a video,
 * and 5 shows the gift ad. Only message.what is read, and any other code does nothing.
 */
package com.privozo.game;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.ads.popup.AdsFacade;
import com.privozo.app.R;
import com.lantara.brqzrc.oper.SDK;

class ActivityMessageHandler extends Handler {
    /**
     * The dialog listeners reach the activity and its game through this field.
     */
    final FOnetActivity activity;

    ActivityMessageHandler(FOnetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        AlertDialog.Builder builder;
        switch (message.what) {
            case 112:
                builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.new_game);
                builder.setPositiveButton(R.string.ok, new NewGameConfirmListener(this));
                builder.setNegativeButton(R.string.cancel, new NewGameCancelListener(this));
                // The dialog uses the activity as its context, so it can only open while that
                // activity is alive.
                builder.create().show();
                return;
            case 3:
                SDK.nativeAdHide();
                return;
            // Sent by requestVideoAd, and by onVideoAdClosed once the counter and adOver have been
            // reset.
            case 113:
            case 4:
                SDK.canPlayVideo();
                SDK.playVideo(activity);
                return;
            // Sent by showInterstitial (the menu's Ad picture): the SDK's full-screen self ad.
            case 5:
                SDK.showGiftAd(activity);
                return;
            default:
                return;
        }
    }
}
