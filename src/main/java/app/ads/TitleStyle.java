package app.ads;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/** libGDX's default BitmapFont under the name the debug labels create it by. */
public class TitleStyle extends BitmapFont {
}
