/*
 * Click handler that closes the activity's about dialog and then opens a fixed web page with an
 * ACTION_VIEW intent. When tryStartActivity reports that no activity took the intent, a short
 * intent_mesaj toast is shown instead. Subclasses such as InstagramListener pass their own page
 * through the package-private constructor.
 */
package dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import avm.androiddukkanfree.ncl.MainActivity;
import avm.androiddukkanfree.ncl.R;
import util.AdFrequencyCounter;

/**
 * About dialog's Facebook button: closes the dialog and opens the Facebook page. InstagramListener
 * opens its page the same way.
 */
public class FacebookListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final String page;

    public FacebookListener(MainActivity activity)
    {
        this(activity, "https://www.facebook.com/examplestudio");
    }

    FacebookListener(MainActivity activity, String page)
    {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog is dismissed first, so it closes whether or not the page opens.
        activity.aboutDialog.dismiss();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
        if (!AdFrequencyCounter.tryStartActivity(activity, intent))
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.intent_mesaj), Toast.LENGTH_SHORT).show();
        }
    }
}
