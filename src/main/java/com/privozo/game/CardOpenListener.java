/*
 * Handles named actions run by the card page's layout. "openCard" plays sound 3 once per showing,
 * guarded by ui.soundOnce, which CardUi.onShow sets back to true. "changeCard" turns the given
 * card face up.
 */
package com.privozo.game;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.ads.FrameActor;
import app.ads.GameAssets;
import org.apache.commons.lang3.StringUtils;
import app.ads.SwitchWidget;
import app.ads.ExecuteListener;

class CardOpenListener implements ExecuteListener {
    final CardUi ui;

    CardOpenListener(CardUi ui) {
        this.ui = ui;
    }

    @Override
    public void onExecute(Object component, String action) {
        if (StringUtils.equals(action, "openCard") && ui.soundOnce) {
            GameAssets.sound.play(3);
            ui.soundOnce = false;
        }
        if (StringUtils.equals(action, "changeCard")) {
            // The component must be the card Table; any other type throws ClassCastException.
            Table c = (Table) component;
            SwitchWidget card = (SwitchWidget) c.findActor("card");
            FrameActor cardFace = (FrameActor) c.findActor("af");
            card.showIndex(1);
            cardFace.setActive(false);
        }
    }
}
