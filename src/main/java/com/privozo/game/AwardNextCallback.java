package com.privozo.game;

import app.ads.GameManager;
import app.ads.Callback;

class AwardNextCallback extends Callback {
    final CardUi ui;

    AwardNextCallback(CardUi ui) {
        super();
        this.ui = ui;
    }

    // Every third level shows the "sg" page instead of going straight on
    @Override
    public void run() {
        // Levels 3, 6, 9 and so on show "sg"; level 0 would also match, since 0 % 3 == 0.
        if (GameManager.current.board.getLevel() % 3 == 0) {
            ui.screen.showXml("sg");
        } else {
            ui.screen.showNextScene();
        }
    }
}
