// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: every load reports no fill, and no ad is ever shown.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

	public static void initialize(Context context) {
	}
}
