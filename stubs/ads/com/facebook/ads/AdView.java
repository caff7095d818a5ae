// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: every load reports no fill, and no ad is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner's place in the layout: an empty FrameLayout, taking no room while it has no ad.
 */
public class AdView extends FrameLayout implements Ad {

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
	}

	public AdLoadConfig.Builder buildLoadAdConfig() {
		return new AdLoadConfig.Builder();
	}

	public void loadAd(AdLoadConfig config) {
		config.reportNoFill(this);
	}

	public void destroy() {
	}
}
