package app.ads;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SoundToggleListener extends ClickListener
{
    final ToggleController owner;
    final SettingsHost callback;

    SoundToggleListener(ToggleController cont, SettingsHost h)
    {
        this.owner = cont;
        this.callback = h;
    }

    @Override
    public final void clicked(InputEvent event, float localX, float localY)
    {
        super.clicked(event, localX, localY);
        // Flips the music setting, then re-syncs with isClick true so music stops or starts before
        // the host is told.
        boolean st = GameSettings.getInstance().isMusicEnabled();
        GameSettings.getInstance().setMusicEnabled(!st);

        this.owner.applyState(true);
        this.callback.onSettingsChanged();
    }
}
