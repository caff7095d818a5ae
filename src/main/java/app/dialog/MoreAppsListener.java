/*
 * On click, closes the about dialog and shows the publisher's apps in the store, trying a market
 * URI first, then the store's web page, and showing a toast only when both launches fail.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import avm.androiddukkanfree.ncl.MainActivity;
import avm.androiddukkanfree.ncl.R;
import util.AdFrequencyCounter;

public class MoreAppsListener implements View.OnClickListener
{
    public final MainActivity activity;

    public MoreAppsListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.aboutDialog.dismiss();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market scheme opens an installed store app, if one handles it.
        intent.setData(Uri.parse("market://search?q=pub:Sample Publisher"));

        if (!AdFrequencyCounter.tryStartActivity(activity, intent))
        {
            // Fall back to the web store when no market app handles the intent
            intent.setData(Uri.parse("https://play.google.com/store/search?q=pub:Sample Publisher"));

            // The same intent object is reused, with only its data URI replaced.
            if (!AdFrequencyCounter.tryStartActivity(activity, intent))
            {
                // Reached only after both launch attempts have returned false.
                Toast.makeText(activity, activity.getResources().getString(R.string.marketmesaj), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
