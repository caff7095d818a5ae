// Stand-in for the Mobilrek ad SDK, which no registry here serves. Ad services are not rebuilt:
// every load reports no fill, and no ad is ever shown.
package adload;

import android.content.Context;

import adrequest.AdRequestConfig;

/**
 * Would load and play a video ad; no video can be had, so showing fails at once.
 */
public class VideoAdLoader {

	public VideoAdLoader(Context context, AdRequestConfig config, int detailId, int adId, String videoData,
			VideoAdCallback callback) {
		callback.manager.handleShowError();
	}
}
