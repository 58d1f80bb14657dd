package app.ads;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A plain Group (layout element group) under the name the layout code creates it by. */
public class BoardTable extends Group {
}
