package app.ads;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Short tweens for the board: fading out a highlight, and taking a removed piece off the board.
 */
public final class CardEffects {

    /** Fades to 0 in 0.3 s, then hides the actor. */
    public static void hide(Actor actor) {
        actor.clearActions();
        actor.addAction(Actions.sequence(Actions.alpha(0, 0.3F), Actions.visible(false)));
    }

    /** Shrinks and fades the piece in 0.3 s, then removes it from its table. */
    public static void animateRemove(Piece piece) {
        piece.clearActions();
        piece.addAction(Actions.sequence(
                Actions.parallel(Actions.scaleTo(0, 0, 0.3F), Actions.alpha(0, 0.3F)),
                Actions.removeActor()));
    }
}
