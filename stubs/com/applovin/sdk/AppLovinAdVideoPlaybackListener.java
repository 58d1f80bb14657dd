// Stand-in for AppLovin's AppLovinAdVideoPlaybackListener interface (only passed as null here).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
