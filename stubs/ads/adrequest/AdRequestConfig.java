// Stand-in for the Mobilrek ad SDK, which no registry here serves. Ad services are not rebuilt:
// every load reports no fill, and no ad is ever shown.
package adrequest;

import java.util.ArrayList;

/**
 * An ad request: the ad unit, its kind and the test devices.
 */
public class AdRequestConfig {

	public final String adUnitId;
	public final byte kind;
	public final ArrayList<String> testDevices;

	public AdRequestConfig(String adUnitId, byte kind, ArrayList<String> testDevices) {
		this.adUnitId = adUnitId;
		this.kind = kind;
		this.testDevices = testDevices;
	}
}
