// Stand-in for AppLovin's AppLovinAdRewardListener interface (only passed as null here).
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
