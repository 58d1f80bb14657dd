package app.ads;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * 开关工具类.
 */
public final class ToggleController
{
    private boolean enabled;
    private Button musicSwitch;
    private Button soundSwitch;

    /**
     * 为两个开关按钮绑定点击监听.
     */
    public ToggleController(SettingsHost host, Button music, Button sound)
    {
        // The sound switch is bound to the listener that flips the music setting, and the music
        // switch to the one that flips the sound setting.
        this.musicSwitch = music;
        this.soundSwitch = sound;
        this.enabled = true;
        if (this.soundSwitch != null) {
            this.soundSwitch.addListener(new SoundToggleListener(this,host));
        }
        if (this.musicSwitch != null) {
            this.musicSwitch.addListener(new MusicToggleListener(this,host));
        }
    }

    /**
     * 根据音乐和音效开关，设置音乐管理器的静音状态。
     */
    final void applyState(boolean isClick)
    {
        // A switch is checked when its setting is off. Both switches must be non-null here,
        // although the constructor accepts nulls.
        if (!GameSettings.getInstance().isMusicEnabled()) {
            this.soundSwitch.setChecked(true);
            if( isClick && GameAssets.sound!=null ) {
                GameAssets.sound.stopMusic();
            }
        }
        else {
            this.soundSwitch.setChecked(false);
            // Music restarts only on a click and only while enabled, which the constructor sets to
            // true.
            if( isClick && GameAssets.sound!=null && this.enabled ) {
                GameAssets.sound.playMusic();
            }
        }
        if (!GameSettings.getInstance().isSoundEnabled()) {
            this.musicSwitch.setChecked(true);
        }
        else {
            this.musicSwitch.setChecked(false);
        }
    }

    /**
     * 根据音乐和音效开关，更新音乐管理器的静音状态。
     */
    public final void refresh()
    {
        // Passing false updates the switches without starting or stopping music.
        applyState(false);
    }
}
