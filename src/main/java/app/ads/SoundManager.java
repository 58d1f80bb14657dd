package app.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PropertiesUtils;

import java.io.IOException;
import java.io.Reader;

/**
 * The game's sounds by id, its music and the looping time warning. The list is a properties file
 * of id=file lines (files relative to the list's folder) plus music= and warning=.
 */
public class SoundManager implements LoadTask, SettingsHost {
	public static float musicVolume = 1f;
	public static float soundVolume = 1f;
	public static boolean musicEnabled = true;
	public static boolean soundEnabled = true;

	private final String name;
	private final String path;
	private final ObjectMap<String, String> list = new ObjectMap<String, String>();
	private final IntMap<Sound> sounds = new IntMap<Sound>();
	private boolean read;
	private Music music;
	private Sound warning;
	private long warningId = -1;

	public SoundManager(String name, String path) {
		this.name = name;
		this.path = path;
	}

	/** Reads the list; the sounds themselves are made by loadAll. */
	@Override
	public boolean update() {
		if (!read) {
			Reader reader = Gdx.files.internal(path).reader("UTF-8");
			try {
				PropertiesUtils.load(list, reader);
				reader.close();
			} catch (IOException e) {
				Gdx.app.error(name, "cannot read " + path, e);
			}
			read = true;
		}
		return true;
	}

	@Override
	public float progress() {
		return read ? 1 : 0;
	}

	/** Makes every listed sound and the music, then starts the music if it is on. */
	public void loadAll() {
		update();
		FileHandle dir = Gdx.files.internal(path).parent();
		for (ObjectMap.Entry<String, String> e : list) {
			FileHandle file = dir.child(e.value);
			if (e.key.equals("music")) {
				music = Gdx.audio.newMusic(file);
				music.setLooping(true);
			} else if (e.key.equals("warning")) {
				warning = Gdx.audio.newSound(file);
			} else {
				sounds.put(Integer.parseInt(e.key), Gdx.audio.newSound(file));
			}
		}
		playMusic();
	}

	public void play(int id) {
		Sound sound = sounds.get(id);
		if (soundEnabled && sound != null) {
			sound.play(soundVolume);
		}
	}

	public void playWarning() {
		if (soundEnabled && warning != null && warningId == -1) {
			warningId = warning.loop(soundVolume);
		}
	}

	public void stopWarning() {
		if (warning != null && warningId != -1) {
			warning.stop(warningId);
		}
		warningId = -1;
	}

	public void playMusic() {
		if (musicEnabled && music != null) {
			music.setVolume(musicVolume);
			music.play();
		}
	}

	public void stopMusic() {
		if (music != null) {
			music.stop();
		}
	}

	public SettingsHost getSettings() {
		return this;
	}

	/** Starts or stops the music, and stops the warning, as the switches now say. */
	@Override
	public void onSettingsChanged() {
		if (musicEnabled) {
			playMusic();
		} else {
			stopMusic();
		}
		if (!soundEnabled) {
			stopWarning();
		}
	}
}
