package app.ads;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** A layout table (libGDX Table under the name the layout code creates it by). */
public class ActorGroup extends Table {
}
