// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: every load reports no fill, and no ad is ever shown.
package com.facebook.ads;

public class AdSize {

	public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
