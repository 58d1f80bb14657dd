/*
 * First parse stage on the pool: it reads the named config file through getJsonString, parses it
 * with ConfigParser, copies the launch key into AdConfig.launchConfig, and queues
 * RebuildAdListsTask with the parser.
 */
package com.lantara.brqzrc.oper;

import app.ads.AdConfig;
import app.ads.AdUtils;
import app.ads.ConfigParser;

import java.util.Map;

class ParseConfigTask implements Runnable {

    final BaseApplication app;
    final String configFile;

    ParseConfigTask(BaseApplication application, String configFile) {
        this.app = application;
        this.configFile = configFile;
    }

    @Override
    public void run() {
        final ConfigParser parser = new ConfigParser(app.getJsonString(configFile));
        parser.parse();
        Map config = AdUtils.parseConfigMap();
        if (config != null && config.size() > 0 && config.get("launch") != null) {
            AdConfig.launchConfig = (String) config.get("launch");
        }
        // The rebuild is queued as a separate task with the already parsed ConfigParser, rather
        // than run within this one.
        app.submit(new RebuildAdListsTask(this, parser));
    }

}
