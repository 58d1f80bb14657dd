/*
 * Cancel button of the new-game dialog that ActivityMessageHandler builds for code 112; it only
 * closes the dialog and leaves the game unchanged.
 */
package com.privozo.game;

import android.content.DialogInterface;

class NewGameCancelListener implements android.content.DialogInterface.OnClickListener {
    final ActivityMessageHandler handler;

    NewGameCancelListener(ActivityMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
