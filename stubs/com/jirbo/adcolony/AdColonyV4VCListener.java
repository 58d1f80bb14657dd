// Stand-in for AdColony's reward listener interface.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
	void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
