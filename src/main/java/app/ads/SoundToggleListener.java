/*
 * Flips the sound-effects setting on each click and has the ToggleController update both switches,
 * then tells the SettingsHost. applyState's music handling also runs, using the unchanged music
 * setting.
 */
package app.ads;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SoundToggleListener extends ClickListener
{
    final ToggleController owner;
    final SettingsHost host;

    SoundToggleListener(ToggleController owner, SettingsHost host)
    {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void clicked(InputEvent event, float localX, float localY)
    {
        super.clicked(event, localX, localY);
        boolean enabled = GameSettings.getInstance().isSoundEnabled();
        GameSettings.getInstance().setSoundEnabled(!enabled);

        // Passing true also lets applyState start or stop music according to the current music
        // setting.
        this.owner.applyState(true);
        this.host.onSettingsChanged();
    }
}
