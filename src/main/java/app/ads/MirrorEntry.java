package app.ads;

/**
 * One mirror of the mirror list: {baseUrl,weight,path}; path is a locale filter.
 */
class MirrorEntry {
	String baseUrl;
	int weight;
	String path;
}
