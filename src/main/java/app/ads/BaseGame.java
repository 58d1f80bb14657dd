package app.ads;

import com.badlogic.gdx.Game;

/**
 * A libGDX Game that knows its platform and reads the settings when it starts.
 */
public abstract class BaseGame extends Game {
	protected final PlatformBridge host;

	public BaseGame(PlatformBridge host) {
		this.host = host;
		Navigation.platform = host;
		Navigation.game = this;
	}

	@Override
	public void create() {
		GameSettings.loadConfig();
	}

	/** Shows the menu. */
	public abstract void beforeLoad();

	/** Starts or continues the chosen game. */
	public abstract void afterLoad();
}
