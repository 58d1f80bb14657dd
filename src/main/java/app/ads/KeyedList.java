package app.ads;

import com.badlogic.gdx.utils.ArrayMap;

/** libGDX ArrayMap under the name the layout code creates it by. */
public class KeyedList extends ArrayMap {
}
