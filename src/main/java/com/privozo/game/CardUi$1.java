package com.privozo.game;

import app.ads.ActionFactory;
import app.ads.ActorGroup;
import app.ads.BaseAction;
import app.ads.FadeAction;
import app.ads.FrameActor;
import app.ads.GameApp;
import app.ads.GameEvents;
import app.ads.MoveAction;
import app.ads.ParallelActions;
import app.ads.ScaleAction;
import app.ads.SequenceActions;
import app.ads.SwitchWidget;
import app.ads.TouchEvent;
import app.ads.TouchListener;

class CardUi$1 extends TouchListener {
    final CardUi ui;

    CardUi$1(CardUi ui) {
        super();
        this.ui = ui;
    }

    @Override
    public void onCardTouched(TouchEvent event, float x, float y) {
        // selected blocks further picks until onShow clears it, so only one card is rewarded per
        // showing.
        if (!ui.selected) {
            GameEvents.sounds.play(4);
            ui.selected = true;
            // Touches stay off for the whole animation so no other card can be picked meanwhile.
            GameApp.input.setInputProcessor(null);
            ActorGroup c = (ActorGroup) event.getActor();
            final SwitchWidget card = (SwitchWidget) c.findActor("card");
            final FrameActor cardFace = (FrameActor) c.findActor("af");
            // The star counter is the default target; tags 1 and 2 fly to the find or shuffle
            // counter instead.
            ui.moveX = ui.screen.afStar.getX() - 20.0f;
            ui.moveY = ui.screen.afStar.getY() - 10.0f;
            switch (card.getTag()) {
                case 1:
                    ui.moveX = ui.screen.afFind.getX() - 30.0f;
                    ui.moveY = ui.screen.afFind.getY() - 10.0f;
                    break;
                case 2:
                    ui.moveX = ui.screen.afShuffle.getX() - 30.0f;
                    ui.moveY = ui.screen.afShuffle.getY() - 10.0f;
                    break;
            }
            // Brought to front so it draws above the other cards during its flight.
            c.toFront();
            // Flip the card, pause, then fly it to the reward counter while fading and shrinking
            BaseAction[] steps = new BaseAction[6];
            // Shrinks x to 0 over 0.3 s, switches the side while invisible, then grows back over
            // 0.3 s.
            steps[0] = ActionFactory.scaleTo(0.0f, 1.0f, 0.3f, null);
            steps[1] = ActionFactory.run(new CardUi$1$1(this, card, cardFace));
            steps[2] = ActionFactory.scaleTo(1.0f, 1.0f, 0.3f, null);
            steps[3] = ActionFactory.delay(0.2f);
            MoveAction move = ActionFactory.moveTo(ui.moveX, ui.moveY, 1.0f);
            FadeAction fade = ActionFactory.fadeTo(0.0f, 1.0f, null);
            ScaleAction scale = ActionFactory.scaleTo(0.0f, 0.0f, 1.0f, null);
            ParallelActions parallel = (ParallelActions) ActionFactory.obtain(ParallelActions.class);
            parallel.add(move);
            parallel.add(fade);
            parallel.add(scale);
            // Move, fade and shrink run together, each over 1 s.
            steps[4] = parallel;
            // The reward is granted only after the card has vanished.
            steps[5] = ActionFactory.run(new CardUi$1$2(this, card));
            SequenceActions sequence = (SequenceActions) ActionFactory.obtain(SequenceActions.class);
            for (BaseAction step : steps) {
                sequence.add(step);
            }
            c.addAction(sequence);
        }
    }
}
