/*
 * On click, closes the about dialog and opens an email app addressed to the feedback mailbox, with
 * a subject built from two string resources; if the launch fails, a short toast is shown instead.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import avm.androiddukkanfree.ncl.MainActivity;
import avm.androiddukkanfree.ncl.R;
import util.AdFrequencyCounter;

public class FeedbackEmailListener implements View.OnClickListener
{
    public final MainActivity activity;

    public FeedbackEmailListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog is closed before the launch, so it stays closed even when no app opens.
        activity.aboutDialog.dismiss();

        // ACTION_SENDTO with a mailto URI offers only apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        // The subject is the app name and feedback label joined by a space in brackets, such as
        // "[App Feedback]".
        intent.putExtra(Intent.EXTRA_SUBJECT, "[" + activity.getResources().getString(R.string.app_name) + " " + activity.getResources().getString(R.string.feedback) + "]");

        // A false result means the launch failed, which leads to the toast.
        if (!AdFrequencyCounter.tryStartActivity(activity, intent))
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.intent_mesaj), Toast.LENGTH_SHORT).show();
        }
    }
}
