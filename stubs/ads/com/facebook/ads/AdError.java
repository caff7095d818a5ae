// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: every load reports no fill, and no ad is ever shown.
package com.facebook.ads;

public class AdError {

	/**
	 * What every load reports: there is no ad to show.
	 */
	public static final AdError NO_FILL = new AdError();
}
