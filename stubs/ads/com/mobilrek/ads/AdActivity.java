// Stand-in for the Mobilrek ad SDK, which no registry here serves. Ad services are not rebuilt:
// every load reports no fill, and no ad is ever shown.
package com.mobilrek.ads;

import android.app.Activity;

/**
 * The screen that would show a full-screen ad.
 */
public class AdActivity extends Activity {
}
