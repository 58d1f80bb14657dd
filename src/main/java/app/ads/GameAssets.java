package app.ads;

/**
 * The game's shared loaders: the sound manager, the load queue and the two asset sets.
 */
public final class GameAssets {
	public static SoundManager sound;
	public static final LoadQueue loadQueue = new LoadQueue();
	public static AssetLoader splashAssets;
	public static AssetLoader menuAssets;
}
