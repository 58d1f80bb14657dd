package app.ads;

/** com.badlogic.gdx.InputAdapter under the name the level-point tool creates it by. */
public class InputAdapter extends com.badlogic.gdx.InputAdapter {
}
