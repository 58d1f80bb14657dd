/*
 * Last step of CardPickListener's animation. It pays the prize that matches the picked card's tag
 * through GameScreen, then runs the layout's "nextPage" action with screen.focus.
 */
package com.privozo.game;

import app.ads.SwitchWidget;

class GrantCardRewardTask implements Runnable {
    final CardPickListener listener;
    final SwitchWidget card;

    GrantCardRewardTask(CardPickListener listener, SwitchWidget card) {
        this.listener = listener;
        this.card = card;
    }

    // Grants the reward belonging to the picked card, then moves to the next page
    @Override
    public void run() {
        // Tags 1 and 2 give one find or one shuffle, and tags 3 to 6 give 100, 500, 1000 or 5000
        // stars. Any other tag pays nothing, but the page still advances.
        switch (this.card.getTag()) {
            case 1:
                listener.ui.screen.addFind(true, 1);
                break;
            case 2:
                listener.ui.screen.addShuffle(true, 1);
                break;
            case 3:
                listener.ui.screen.addStars(100, true);
                break;
            case 4:
                listener.ui.screen.addStars(500, true);
                break;
            case 5:
                listener.ui.screen.addStars(1000, true);
                break;
            case 6:
                listener.ui.screen.addStars(5000, true);
                break;
        }
        listener.ui.layout.execute("nextPage", listener.ui.screen.focus);
    }
}
