/*
 * Click handler shared by every card table on the card page. Only the first click acts, because it
 * sets ui.selected and CardUi.onShow is what clears it. It cuts all input, picks a flight target
 * from the card's tag, and runs an action chain on the card. The chain flips the card through
 * FlipCardTask and ends with GrantCardRewardTask, which pays the prize and advances the page.
 */
package com.privozo.game;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import app.ads.FrameActor;
import com.badlogic.gdx.Gdx;
import app.ads.GameAssets;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import app.ads.SwitchWidget;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CardPickListener extends ClickListener {
    final CardUi ui;

    CardPickListener(CardUi ui) {
        super();
        this.ui = ui;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!ui.selected) {
            GameAssets.sound.play(4);
            ui.selected = true;
            // A null input processor drops all touches, so no other card or button can be hit
            // while the animation plays.
            Gdx.input.setInputProcessor(null);
            Table c = (Table) event.getListenerActor();
            final SwitchWidget card = (SwitchWidget) c.findActor("card");
            final FrameActor cardFace = (FrameActor) c.findActor("af");
            // The star counter is the default target, used for any tag other than 1 or 2, which
            // covers the star prizes of GrantCardRewardTask. The offsets place the card a little
            // left of and below the counter: a star counter at x=300, y=50 gives moveX=280,
            // moveY=40.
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
            // Raising the card draws it above the other cards while it flies across them.
            c.toFront();
            // Flip the card, pause, then fly it to the reward counter while fading and shrinking
            Action[] steps = new Action[6];
            // Shrinking the width to 0 over 0.3 s leaves the card edge-on, which is when
            // FlipCardTask swaps the face. Step 2 then widens it back.
            steps[0] = Actions.scaleTo(0.0f, 1.0f, 0.3f);
            steps[1] = Actions.run(new FlipCardTask(this, card, cardFace));
            steps[2] = Actions.scaleTo(1.0f, 1.0f, 0.3f);
            steps[3] = Actions.delay(0.2f);
            MoveToAction move = Actions.moveTo(ui.moveX, ui.moveY, 1.0f);
            // The move, fade and shrink each last 1 s and run together, so the card vanishes just
            // as it reaches its counter.
            AlphaAction fade = Actions.alpha(0.0f, 1.0f);
            ScaleToAction scale = Actions.scaleTo(0.0f, 0.0f, 1.0f);
            ParallelAction parallel = Actions.action(ParallelAction.class);
            parallel.addAction(move);
            parallel.addAction(fade);
            parallel.addAction(scale);
            steps[4] = parallel;
            // Runs only after the parallel step has finished, so the prize is paid once the card
            // has landed.
            steps[5] = Actions.run(new GrantCardRewardTask(this, card));
            SequenceAction sequence = Actions.action(SequenceAction.class);
            // The sequence runs the steps in array order.
            for (Action step : steps) {
                sequence.addAction(step);
            }
            c.addAction(sequence);
        }
    }
}
