package avm.androiddukkanfree.ncl;

import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/**
 * Stands in for a device's font measuring, which Robolectric's legacy graphics lack: a text is
 * 0.6 of the text size wide per character.
 */
@Implements(Paint.class)
public class MeasuringPaintShadow extends ShadowPaint {

	@Implementation
	protected float measureText(String text) {
		return text.length() * getTextSize() * 0.6f;
	}
}
