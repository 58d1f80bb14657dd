package com.privozo.game;

import android.content.DialogInterface;

class FOnetActivity$1$2 implements android.content.DialogInterface.OnClickListener {
    final FOnetActivity$1 this$1;

    FOnetActivity$1$2(FOnetActivity$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel only closes the dialog; the game state is left as it was.
        dialog.dismiss();
    }
}
