// Stand-in for the Mobilrek ad SDK, which no registry here serves. Ad services are not rebuilt:
// every load reports no fill, and no ad is ever shown.
package adload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import aderror.AdFailure;

import adrequest.AdRequestConfig;

/**
 * A full-screen ad. Made with a request and a listener it loads at once; the answer comes later,
 * on the main thread, through onNoFill, and ads stays empty.
 */
public class FullScreenAd {

	public final Context context;
	public final AdRequestConfig config;
	public final List<Item> ads = new ArrayList<>();
	private final Listener listener;

	public FullScreenAd(Context context) {
		this.context = context;
		this.config = null;
		this.listener = null;
	}

	public FullScreenAd(Context context, AdRequestConfig config, Listener listener) {
		this.context = context;
		this.config = config;
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				FullScreenAd.this.listener.onNoFill(FullScreenAd.this);
			}
		});
	}

	/**
	 * Showing a loaded ad failed: the listener hears of it.
	 */
	public void handleShowError() {
		if (listener != null) {
			listener.onAdFailed(new AdFailure());
		}
	}

	/**
	 * One ad of a load: video 0 is shown by AdActivity, any other through VideoAdLoader.
	 */
	public static class Item {
		public int video;
		public int detailId;
		public int adId;
		public String url;
		public String clickUrl;
		public String moreTitle;
		public String videoData;
	}

	public interface Listener {
		void onAdLoaded();

		void onAdOpened();

		void onAdFailed(AdFailure failure);

		void onAdClosed();

		void onNoFill(FullScreenAd nativeAd);

		void onAdShown(FullScreenAd nativeAd);
	}
}
