package com.privozo.game;

import app.ads.SwitchWidget;

class CardUi$1$2 implements Runnable {
    final CardUi$1 this$1;
    final SwitchWidget val$card;

    CardUi$1$2(CardUi$1 val$1, SwitchWidget card) {
        this$1 = val$1;
        val$card = card;
    }

    // Grants the reward belonging to the picked card, then moves to the next page
    @Override
    public void run() {
        // Tags 1 and 2 give one find and one shuffle; 3 to 6 give 100, 500, 1000 and 5000 stars.
        // Any other tag grants nothing but still moves on.
        switch (this.val$card.getTag()) {
            case 1:
                this$1.ui.screen.addFind(true, 1);
                break;
            case 2:
                this$1.ui.screen.addShuffle(true, 1);
                break;
            case 3:
                this$1.ui.screen.addStars(100, true);
                break;
            case 4:
                this$1.ui.screen.addStars(500, true);
                break;
            case 5:
                this$1.ui.screen.addStars(1000, true);
                break;
            case 6:
                this$1.ui.screen.addStars(5000, true);
                break;
        }
        // Runs only after the card has faded out, so the page changes once the animation is done.
        this$1.ui.layout.execute("nextPage", this$1.ui.screen.foucs);
    }
}
