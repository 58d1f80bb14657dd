package app.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Keeps the lowest stage, mode and level of the board in the game's preferences.
 */
public final class LevelStorage {

    public static void save() {
        Preferences prefs = Gdx.app.getPreferences("linkup3");
        prefs.putInteger("minStage", LinkupScreen.getMinStage());
        prefs.putInteger("minMode", LinkupScreen.getMinMode());
        prefs.putInteger("minLevel", LinkupScreen.getMinLevel());
        prefs.flush();
    }
}
