// Stand-in for AdColony's availability listener interface.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
