// Stand-in for the ad service's AdSize (no registry here serves it): only the members the app calls.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
