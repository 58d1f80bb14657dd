// Stand-in for AppLovin's ad object.
package com.applovin.sdk;

public interface AppLovinAd {
}
