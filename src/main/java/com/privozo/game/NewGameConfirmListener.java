package com.privozo.game;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

class NewGameConfirmListener implements DialogInterface.OnClickListener {
    final ActivityMessageHandler handler;

    NewGameConfirmListener(ActivityMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        // The screen may have changed while the dialog was open, so the new game starts only if
        // the main screen is still current.
        // Runs on the GL thread, where the screens live.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (handler.activity.game.getScreen() instanceof MainScreen) {
                    ((MainScreen) handler.activity.game.getScreen()).onNewConfirmed();
                }
            }
        });
    }
}
