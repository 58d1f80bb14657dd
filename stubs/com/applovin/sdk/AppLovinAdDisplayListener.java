// Stand-in for AppLovin's display listener interface.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
