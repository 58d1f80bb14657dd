/*
 * Flips the music setting on each click. ToggleController then updates both switches and starts or
 * stops the music, and the SettingsHost is told that settings changed.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MusicToggleListener extends ClickListener
{
    final ToggleController owner;
    final SettingsHost host;

    MusicToggleListener(ToggleController owner, SettingsHost host)
    {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void clicked(InputEvent event, float localX, float localY)
    {
        super.clicked(event, localX, localY);
        boolean enabled = GameSettings.getInstance().isMusicEnabled();
        GameSettings.getInstance().setMusicEnabled(!enabled);

        // This runs after the flip, so applyState reads the new value. Passing true lets it start
        // or stop playback.
        this.owner.applyState(true);
        this.host.onSettingsChanged();
    }
}
