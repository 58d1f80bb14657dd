/*
 * Drives the card-pick reward page. It keeps the card tables with their starting positions and
 * gives each the one shared CardPickListener. On every showing it resets its flags and the cards,
 * cuts input and runs the layout's "closeAll" action, after which ShuffleCardsCallback swaps card
 * positions and runs screen.focus. CardPickListener, CardOpenListener and GrantCardRewardTask read
 * and write this object's fields. onAwardNext hides the page and hands control to
 * AwardNextCallback.
 */
package com.privozo.game;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.math.Rectangle;
import app.ads.FrameActor;
import com.badlogic.gdx.Gdx;
import app.ads.GameAssets;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import app.ads.SwitchWidget;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.ads.ExecuteListener;
import app.ads.XmlUiLayout;
import app.ads.XmlListener;

public class CardUi implements XmlListener {
    private Array cards = new Array(6);
    /**
     * Parallel to cards: entry i holds the x and y card i had when added. Width and height stay 0
     * and are never read.
     */
    private Array cardsPos = new Array(6);
    private ClickListener cardListener = new CardPickListener(this);
    ExecuteListener showCard = new CardOpenListener(this);
    XmlUiLayout layout;
    /**
     * Flight target for the picked card, written by CardPickListener on each pick.
     */
    float moveX;
    float moveY;
    GameScreen screen;
    /**
     * Set by the first pick to block further picks; cleared in onShow.
     */
    boolean selected = false;
    boolean soundOnce = true;

    public CardUi(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * The card's current x and y become its home position, which resetCard restores. sortCard
     * moves the cards but never changes these stored values.
     */
    public void addCard(Table c) {
        this.cards.add(c);
        this.cardsPos.add(new Rectangle(c.getX(), c.getY(), 0.0f, 0.0f));
        c.addListener(this.cardListener);
    }

    public void onAutoClose(InputEvent event) {
    }

    /**
     * Plays sound 0, then hides the top layout. AwardNextCallback chooses the next page once the
     * hide is done.
     */
    public void onAwardNext(InputEvent event) {
        GameAssets.sound.play(0);
        this.screen.hideTopXml(new AwardNextCallback(this));
    }

    @Override
    public void onHide(XmlUiLayout xmlUiLayout) {
    }

    @Override
    public void onInit(XmlUiLayout xmlUiLayout) {
    }

    @Override
    public void onPause(XmlUiLayout xmlUiLayout) {
    }

    @Override
    public void onResume(XmlUiLayout xmlUiLayout) {
    }

    @Override
    public void onShow(XmlUiLayout xmlUiLayout) {
        this.layout = xmlUiLayout;
        this.selected = false;
        this.soundOnce = true;
        resetCard();
        // Input is cut during the opening animation; ShuffleCardsCallback shuffles and then runs
        // screen.focus.
        Gdx.input.setInputProcessor(null);
        xmlUiLayout.addExecuteListener("closeAll", this.showCard);
        xmlUiLayout.execute("closeAll", null, "closeAll2", new ShuffleCardsCallback(this));
    }

    // Moves every card back to its stored position and shows its back side again
    public void resetCard() {
        // The position reset matters because the last picked card flew off to a counter and the
        // others may have been shuffled.
        for (int i = 0; i < this.cards.size; i++) {
            SwitchWidget card = (SwitchWidget) ((Table) this.cards.get(i)).findActor("card");
            Table shown = (Table) card.getShownActor();
            FrameActor cardFace = (FrameActor) ((Table) this.cards.get(i)).findActor("af");
            ((Table) this.cards.get(i)).setX(((Rectangle) this.cardsPos.get(i)).x);
            ((Table) this.cards.get(i)).setY(((Rectangle) this.cardsPos.get(i)).y);
            // Index 0 is the back side; CardOpenListener switches to index 1 on "changeCard".
            card.showIndex(0);
            cardFace.setActive(true);
            shown.getColor().a = 1.0f;
            shown.setScale(1.0f);
        }
    }

    // Shuffles the cards by swapping positions with random other cards, two passes
    public void sortCard() {
        int i;
        for (i = 0; i < 2; i++) {
            int j = 0;
            while (j < this.cards.size) {
                // MathUtils.random(n) returns 0 to n inclusive, so a card may swap with itself.
                // With 6 cards, each pass makes 6 swaps, 12 in all.
                int sortIndex = MathUtils.random(this.cards.size - 1);
                Table c = (Table) this.cards.get(j);
                Table c2 = (Table) this.cards.get(sortIndex);
                // The old x and y are kept before the overwrite so the two cards exchange places.
                float x = c.getX();
                float y = c.getY();
                c.setX(c2.getX());
                c.setY(c2.getY());
                c2.setX(x);
                c2.setY(y);
                j++;
            }
        }
    }
}
