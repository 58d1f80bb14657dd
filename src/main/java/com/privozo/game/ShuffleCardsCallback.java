package com.privozo.game;

import app.ads.Callback;

class ShuffleCardsCallback extends Callback {
    final CardUi ui;

    ShuffleCardsCallback(CardUi ui) {
        super();
        this.ui = ui;
    }

    @Override
    public void run() {
        // Shuffles only once the opening animation is over, then runs screen.focus.
        ui.sortCard();
        ui.screen.focus.run();
    }
}
