package app.ads;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** libGDX ClickListener under the name the code creates it by. */
public class TouchListener extends ClickListener {
}
