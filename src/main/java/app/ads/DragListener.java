package app.ads;

/** com.badlogic.gdx.scenes.scene2d.utils.DragListener under the name the level-point tool creates it by. */
public class DragListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {
}
