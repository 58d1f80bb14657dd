package com.privozo.game;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

class FOnetActivity$1$1 implements DialogInterface.OnClickListener {
    final FOnetActivity$1 this$1;

    FOnetActivity$1$1(FOnetActivity$1 val$1) {
        this$1 = val$1;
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
                if (this$1.activity.game.getScreen() instanceof MainScreen) {
                    ((MainScreen) this$1.activity.game.getScreen()).onNew2();
                }
            }
        });
    }
}
