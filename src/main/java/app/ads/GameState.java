package app.ads;

import com.badlogic.gdx.ai.fsm.State;
import com.badlogic.gdx.ai.msg.Telegram;
import com.privozo.game.GameScreen;

/**
 * The states of a game screen: playing, shop open, paused, level passed, waiting on a panel.
 */
public enum GameState implements State<GameScreen> {
	GAME_RUN, GAME_SHOP, GAME_PAUSE, GAME_PASS, GAME_WAIT;

	@Override
	public void enter(GameScreen screen) {
	}

	@Override
	public void update(GameScreen screen) {
	}

	@Override
	public void exit(GameScreen screen) {
	}

	@Override
	public boolean onMessage(GameScreen screen, Telegram telegram) {
		return false;
	}
}
