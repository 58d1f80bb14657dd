/*
 * Keeps a sound switch and a music switch in step with GameSettings, where a checked button means
 * that setting is off. Each click listener flips its own setting and then calls applyState(true),
 * which may also start or stop music. refresh() updates the buttons from the settings without
 * touching playback.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * 开关工具类.
 */
public final class ToggleController
{
    private boolean enabled;
    private Button soundSwitch;
    private Button musicSwitch;

    /**
     * 为两个开关按钮绑定点击监听.
     */
    public ToggleController(SettingsHost host, Button sound, Button music)
    {
        // Each switch is bound to the listener that flips its own setting.
        this.soundSwitch = sound;
        this.musicSwitch = music;
        // Stays true in this class. A click starts music only while it is true.
        this.enabled = true;
        // Either button may be null here, but applyState uses both without a check, so refresh and
        // clicks need both switches.
        if (this.musicSwitch != null) {
            this.musicSwitch.addListener(new MusicToggleListener(this,host));
        }
        if (this.soundSwitch != null) {
            this.soundSwitch.addListener(new SoundToggleListener(this,host));
        }
    }

    /**
     * 根据音乐和音效开关，设置音乐管理器的静音状态。
     */
    final void applyState(boolean isClick)
    {
        // Music off shows as a checked button.
        if (!GameSettings.getInstance().isMusicEnabled()) {
            this.musicSwitch.setChecked(true);
            // Playback changes only on a click, so refresh() never starts or stops music.
            if( isClick && GameAssets.sound!=null ) {
                GameAssets.sound.stopMusic();
            }
        }
        else {
            this.musicSwitch.setChecked(false);
            if( isClick && GameAssets.sound!=null && this.enabled ) {
                GameAssets.sound.playMusic();
            }
        }
        if (!GameSettings.getInstance().isSoundEnabled()) {
            this.soundSwitch.setChecked(true);
        }
        else {
            this.soundSwitch.setChecked(false);
        }
    }

    /**
     * 根据音乐和音效开关，更新音乐管理器的静音状态。
     */
    public final void refresh()
    {
        applyState(false);
    }
}
