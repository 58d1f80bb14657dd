package app.ads;

/**
 * One mirror of the mirror list: {baseUrl,weight,locale}; the optional locale limits it to devices
 * of that locale or country.
 */
class MirrorEntry {
	String baseUrl;
	int weight;
	String locale;
}
