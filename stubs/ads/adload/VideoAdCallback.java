// Stand-in for the Mobilrek ad SDK, which no registry here serves. Ad services are not rebuilt:
// every load reports no fill, and no ad is ever shown.
package adload;

/**
 * Hands a video ad's outcome to its full-screen ad.
 */
public class VideoAdCallback {

	public final FullScreenAd manager;

	public VideoAdCallback(FullScreenAd manager) {
		this.manager = manager;
	}
}
