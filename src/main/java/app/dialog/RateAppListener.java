package app.dialog;

import android.view.View;

import avm.androiddukkanfree.ncl.MainActivity;
import util.AdFrequencyCounter;

public class RateAppListener implements View.OnClickListener
{
    public final MainActivity activity;

    /**
     * Closes the shared dialog first, so activity.aboutDialog must be non-null when clicked.
     */
    public RateAppListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.aboutDialog.dismiss();
        AdFrequencyCounter.rateApp(activity, activity.getPackageName());
    }
}
