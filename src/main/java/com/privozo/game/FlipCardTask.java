/*
 * A Runnable that, when run, switches the card widget to its entry at index 0 and then sets the
 * cardFace actor active, in that order.
 */
package com.privozo.game;

import app.ads.FrameActor;
import app.ads.SwitchWidget;

class FlipCardTask implements Runnable {
    final CardPickListener listener;
    final SwitchWidget card;
    final FrameActor cardFace;

    FlipCardTask(CardPickListener listener, SwitchWidget card, FrameActor cardFace) {
        this.listener = listener;
        this.card = card;
        this.cardFace = cardFace;
    }

    @Override
    public void run() {
        this.card.showIndex(0);
        this.cardFace.setActive(true);
    }
}
