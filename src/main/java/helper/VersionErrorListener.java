package helper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import util.AdFrequencyCounter;

/**
 * A failed version check shows nothing: the clock goes on.
 */
public class VersionErrorListener implements Response.ErrorListener {

	public final AdFrequencyCounter counter;

	public VersionErrorListener(AdFrequencyCounter counter) {
		this.counter = counter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
