package dialog;

import avm.androiddukkanfree.ncl.MainActivity;

/**
 * About dialog's Instagram button: closes the dialog and opens the Instagram page.
 */
public class InstagramListener extends FacebookListener
{
    public InstagramListener(MainActivity activity)
    {
        super(activity, "https://www.instagram.com/examplestudio");
    }
}
