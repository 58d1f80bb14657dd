// Stand-in for AdColony's reward result (the stand-in never gives one).
package com.jirbo.adcolony;

public class AdColonyV4VCReward {

	public boolean success() {
		return false;
	}
}
