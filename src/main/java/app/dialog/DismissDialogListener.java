/*
 * Click handler that only closes the activity's about dialog.
 */
package app.dialog;

import android.view.View;

import avm.androiddukkanfree.ncl.MainActivity;

public class DismissDialogListener implements View.OnClickListener
{
    public final MainActivity activity;

    public DismissDialogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Throws a NullPointerException if aboutDialog is still null when the click arrives.
        activity.aboutDialog.dismiss();
    }
}
