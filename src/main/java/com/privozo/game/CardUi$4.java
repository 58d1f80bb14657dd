package com.privozo.game;

import app.ads.OnetGame;
import app.ads.UiTask;

class CardUi$4 extends UiTask {
    final CardUi ui;

    CardUi$4(CardUi ui) {
        super();
        this.ui = ui;
    }

    // Every third level shows the "sg" page instead of going straight on
    @Override
    public void run() {
        // Levels 3, 6, 9 and so on show "sg"; level 0 would also match, since 0 % 3 == 0.
        if (OnetGame.current.save.getLevel() % 3 == 0) {
            ui.screen.showXml("sg");
        } else {
            ui.screen.showNextScene();
        }
    }
}
