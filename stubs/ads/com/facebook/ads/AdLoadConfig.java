// Stand-in for the Facebook Audience Network SDK, which no registry here serves. Ad services are
// not rebuilt: every load reports no fill, and no ad is ever shown.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What a load tells: the listener to report to. A load answers on the main thread, later, as the
 * ad service would.
 */
public class AdLoadConfig {

	final AdListener listener;

	AdLoadConfig(AdListener listener) {
		this.listener = listener;
	}

	void reportNoFill(final Ad ad) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onError(ad, AdError.NO_FILL);
			}
		});
	}

	public static class Builder {

		private AdListener listener;

		public Builder withAdListener(AdListener listener) {
			this.listener = listener;
			return this;
		}

		public AdLoadConfig build() {
			return new AdLoadConfig(listener);
		}
	}
}
