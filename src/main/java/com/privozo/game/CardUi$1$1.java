package com.privozo.game;

import app.ads.FrameActor;
import app.ads.SwitchWidget;

class CardUi$1$1 implements Runnable {
    final CardUi$1 this$1;
    final SwitchWidget val$card;
    final FrameActor val$cardFace;

    CardUi$1$1(CardUi$1 val$1, SwitchWidget card, FrameActor cardFace) {
        this$1 = val$1;
        val$card = card;
        val$cardFace = cardFace;
    }

    @Override
    public void run() {
        // Runs while the x scale is zero, so the switch to the back side is not seen.
        this.val$card.showIndex(0);
        this.val$cardFace.setActive(true);
    }
}
