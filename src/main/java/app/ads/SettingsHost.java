package app.ads;

/**
 * Told when the sound or music switch has changed the settings.
 */
public interface SettingsHost {
	void onSettingsChanged();
}
