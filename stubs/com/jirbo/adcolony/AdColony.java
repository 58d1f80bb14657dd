// Stand-in for the AdColony SDK: configures nothing and never reports an ad.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
	}
}
