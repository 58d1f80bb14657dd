package app.ads;

/**
 * Told once, after every task of a LoadQueue has finished loading.
 */
public interface LoadListener {
	void onLoaded(LoadQueue queue);
}
