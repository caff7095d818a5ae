// Stand-in for the Mobilrek ad SDK, which no registry here serves. Ad services are not rebuilt:
// every load reports no fill, and no ad is ever shown.
package com.mobilrek.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import adrequest.AdRequestConfig;

import aderror.AdFailure;

/**
 * A banner's place in the layout: an empty FrameLayout, taking no room while it has no ad.
 */
public class Banner extends FrameLayout {

	private b_2 listener;

	public Banner(Context context) {
		super(context);
	}

	public void setBannerAdListener(b_2 listener) {
		this.listener = listener;
	}

	/**
	 * Loads a banner for the request. The answer comes later, on the main thread, through c: no ad.
	 */
	public void b(AdRequestConfig config) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.c(Banner.this);
				}
			}
		});
	}

	/**
	 * Banner listener: b loaded, c no ad, d failed, a and e opened and closed.
	 */
	public interface b_2 {
		void a();

		void b(Banner banner);

		void c(Banner banner);

		void d(AdFailure failure);

		void e();
	}
}
