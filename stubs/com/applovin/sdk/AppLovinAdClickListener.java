// Stand-in for AppLovin's AppLovinAdClickListener interface (only passed as null here).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
}
