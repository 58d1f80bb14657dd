/*
 * Exit callback that FOnetActivity.onKeyDown passes to SDK.exit; it lets the SDK finish its exit
 * work, then ends the app's own process.
 */
package com.privozo.game;

import com.lantara.brqzrc.oper.SDK;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnExitListener;

class AppExitListener implements OnExitListener {
    final FOnetActivity activity;

    AppExitListener(FOnetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExitEvent() {
        SDK.exitExtra();
        // Killing the process stops everything at once, so no lifecycle callbacks such as
        // onDestroy run after this.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
