package app.ads;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MusicToggleListener extends ClickListener
{
    final ToggleController owner;
    final SettingsHost callback;

    MusicToggleListener(ToggleController cont, SettingsHost h)
    {
        this.owner = cont;
        this.callback = h;
    }

    @Override
    public final void clicked(InputEvent event, float localX, float localY)
    {
        super.clicked(event, localX, localY);
        // Flips the sound setting. applyState changes playback only from the music setting, so no
        // music starts or stops here.
        boolean st = GameSettings.getInstance().isSoundEnabled();
        GameSettings.getInstance().setSoundEnabled(!st);

        this.owner.applyState(true);
        this.callback.onSettingsChanged();
    }
}
