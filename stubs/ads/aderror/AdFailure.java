// Stand-in for the Mobilrek ad SDK, which no registry here serves. Ad services are not rebuilt:
// every load reports no fill, and no ad is ever shown.
package aderror;

public class AdFailure {
}
