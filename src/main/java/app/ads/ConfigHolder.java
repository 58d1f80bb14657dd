package app.ads;

/** The values read from mapledata/config.xml. */
public class ConfigHolder {
	public static XmlUiLayout config;
}
