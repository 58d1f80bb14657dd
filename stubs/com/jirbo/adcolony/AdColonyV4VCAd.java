// Stand-in for AdColony's rewarded video ad: shows nothing.
package com.jirbo.adcolony;

public class AdColonyV4VCAd {

	public void show() {
	}
}
