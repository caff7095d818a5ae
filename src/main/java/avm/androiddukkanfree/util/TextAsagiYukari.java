package avm.androiddukkanfree.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The clock's text view, whose text can be turned upside down.
 */
public class TextAsagiYukari extends TextView {

	public TextAsagiYukari(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * true turns the text upside down, false turns it back.
	 */
	public void setUpsideDown(boolean upsideDown) {
		setRotation(upsideDown ? 180 : 0);
	}
}
