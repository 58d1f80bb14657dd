/*
 * Holds process-wide game settings: a lazily built singleton that sizes a virtual screen to the
 * device's aspect ratio, plus player values loaded from an XML config and libGDX Preferences.
 * loadConfig must run before the instance methods that read or write preferences, because it sets
 * prefsName, which each of them passes to Gdx.app.getPreferences. loadConfig also pushes sound
 * state into SoundManager, hands the config to ConfigHolder and HeartManager, and sets the default
 * button sound. The sound and music setters persist a change at once and copy both flags back to
 * SoundManager.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;

public final class GameSettings {

    public static boolean debugMode = false;
    public static boolean debugAll = false;
    public static boolean debugAnimation = false;
    public static boolean debugExtra = false;
    public static boolean debugLevel = false;
    public static boolean debugUiLib = false;
    public static boolean debugMisc = false;
    /**
     * Instance copies of the sound and music switches. Only setSoundEnabled and setMusicEnabled
     * persist them and update SoundManager, so assigning these public fields directly changes
     * neither.
     */
    public boolean soundOn = true;
    public boolean musicOn = true;
    public static boolean debugLayoutTitles = true;
    public static boolean analyticsEnabled = false;
    public static boolean tutorialDone = false;
    public static boolean adsEnabled = false;
    public static boolean cloudSyncEnabled = false;
    public static boolean firstRun = false;
    public static boolean notificationsEnabled = true;

    private static GameSettings instance = null;

    /**
     * Virtual screen size, 480 by 800 until getInstance first runs. getInstance rewrites it on
     * that first call only, because later calls skip the sizing block.
     */
    public static float screenWidth = 480;
    public static float screenHeight = 800;

    private int gold = 0;
    private int lastSavedLevel = 0;
    private int jewel = 0;
    private int sessionCount = 0;


    private int mode = 0;
    private int arg1 = 0;
    private int arg2 = 0;
    private boolean rated = false;

    private boolean largeScreen = false;
    public String prefsName;
    private Map preferenceCache = new HashMap();
    private CounterText soundCounter = new CounterText("");
    private CounterText musicCounter = new CounterText("");

    public static GameSettings getInstance() {
        // Built on the first call only, and that call reads Gdx.graphics, so it must come after
        // libGDX has set up graphics.
        if (instance == null) {
            instance = new GameSettings();
            // Fit the virtual screen size to the device's aspect ratio
            final float ratio = (float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();
            // Wider than 0.6 keeps a height of 800 and widens: 1200 by 1600 gives a ratio of 0.75
            // and a width of 600. Narrower keeps a width of 480 and grows the height: 720 by 1280
            // gives 0.5625 and a height of 853 after truncation.
            if (ratio > 0.6f) {
                screenHeight = 800;
                screenWidth = (int) (800 * ratio);
            }
            // A ratio of exactly 0.6 matches neither branch and keeps the current 480 by 800.
            if (ratio < 0.6f) {
                screenWidth = 480;
                screenHeight = (int) (480 / ratio);
            }
        }
        return instance;
    }

    public static void loadConfig() {
            final XmlUiLayout configLoader = new XmlUiLayout();
            configLoader.load("mapledata/config.xml", null, null);
            // A musicVolume that is not above zero leaves SoundManager's current value. Either
            // way, that value becomes the default for the stored musicVolume read below.
            if (configLoader.getNumber("musicVolume") > 0.0f) {
                SoundManager.musicVolume = configLoader.getNumber("musicVolume");
            }
            final GameSettings settings = GameSettings.getInstance();
            final String name = AppInfo.prefsName;
            final int initGold = configLoader.getInt("initGold");
            final int initJewel = configLoader.getInt("initJewel");
            settings.prefsName = name;
            final Preferences prefs = Gdx.app.getPreferences(settings.prefsName);
            settings.soundOn = prefs.getBoolean("sound", settings.soundOn);
            settings.musicOn = prefs.getBoolean("music", settings.musicOn);
            final float soundVolume = prefs.getFloat("soundVolume", SoundManager.soundVolume);
            final float musicVolume = prefs.getFloat("musicVolume", SoundManager.musicVolume);
            // The config's starting gold and jewels apply only when no saved value exists, so a
            // saved balance is kept.
            settings.gold = prefs.getInteger("gold", initGold);
            settings.jewel = prefs.getInteger("jewel", initJewel);
            settings.mode = prefs.getInteger("mode", 0);
            settings.arg1 = prefs.getInteger("arg1", 0);
            settings.arg2 = prefs.getInteger("arg2", 0);
            settings.rated = prefs.getBoolean("rated", false);
            SoundManager.musicEnabled = settings.musicOn;
            SoundManager.soundEnabled = settings.soundOn;
            SoundManager.musicVolume = musicVolume;
            SoundManager.soundVolume = soundVolume;
            ConfigHolder.config = configLoader;
            // The computed results are cast, which truncates toward zero: a heart_max of 2.9
            // becomes 2.
            HeartManager.heartTime = (long) configLoader.compute("heart_time");
            HeartManager.heartMax = (int) configLoader.compute("heart_max");
            HeartManager.getInstance().refresh();
            XmlClickListener.defaultSoundId = configLoader.getInt("buttonSound");
    }

    public static void clearScreen() {
        // Fills only the color buffer with opaque black. Depth and stencil buffers are left as
        // they are.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    private GameSettings() {
        // Screens with a diagonal above four inches count as large
        final double diagonalInches = Math.sqrt(Math.pow(Gdx.graphics.getWidth() / Gdx.graphics.getPpiX(), 2) + Math.pow(Gdx.graphics.getHeight() / Gdx.graphics.getPpiY(), 2));
        // For example, 1080 by 1920 pixels at 480 ppi is 2.25 by 4 inches, a diagonal of about
        // 4.59, so largeScreen becomes true.
        if (diagonalInches > 4.0) {
            this.largeScreen = true;
        }
    }

    /**
     * Returns defaultValue when the key has never been stored.
     */
    public final long getLong(final String key, final long defaultValue) {
        final Preferences prefs = Gdx.app.getPreferences(this.prefsName);
        return prefs.getLong(key, defaultValue);
    }

    public final void markFlag(final String flagName) {
        // Flags can only be set to true here. Because getFlag defaults to false, a flag reads
        // false until markFlag has been called once for it.
        final Preferences prefs = Gdx.app.getPreferences(this.prefsName);
        prefs.putBoolean(flagName, true);
        prefs.flush();
    }

    public final void setSoundEnabled(final boolean b) {
        // Nothing is written or flushed when the value is unchanged.
        if (b != this.soundOn) {
            this.soundOn = b;
            final Preferences prefs = Gdx.app.getPreferences(this.prefsName);
            prefs.putBoolean("sound", this.soundOn);
            prefs.flush();
            // Both flags are copied, not just sound, so SoundManager matches this instance after
            // the change.
            SoundManager.musicEnabled = this.musicOn;
            SoundManager.soundEnabled = this.soundOn;
        }
    }

    public final void putLong(final String key, final long value) {
        final Preferences prefs = Gdx.app.getPreferences(this.prefsName);
        prefs.putLong(key, value);
        prefs.flush();
    }

    public final void setMusicEnabled(final boolean b) {
        if (b != this.musicOn) {
            this.musicOn = b;
            final Preferences prefs = Gdx.app.getPreferences(this.prefsName);
            prefs.putBoolean("music", this.musicOn);
            prefs.flush();
            SoundManager.musicEnabled = this.musicOn;
            SoundManager.soundEnabled = this.soundOn;
        }
    }

    public final boolean getFlag(final String flagName) {
        return Gdx.app.getPreferences(this.prefsName).getBoolean(flagName, false);
    }

    public final String getPrefsName() {
        return this.prefsName;
    }

    public final boolean isSoundEnabled() {
        return this.soundOn;
    }

    public final boolean isMusicEnabled() {
        return this.musicOn;
    }

}
