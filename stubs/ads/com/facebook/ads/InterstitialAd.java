// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: every load reports no fill, and no ad is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

	private AdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public AdLoadConfig.Builder buildLoadAdConfig() {
		return new AdLoadConfig.Builder();
	}

	public void loadAd() {
		loadAd(buildLoadAdConfig().withAdListener(listener).build());
	}

	public void loadAd(AdLoadConfig config) {
		config.reportNoFill(this);
	}

	/**
	 * Nothing was loaded, so nothing is shown.
	 */
	public boolean show() {
		return false;
	}

	public void destroy() {
	}
}
