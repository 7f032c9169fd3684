package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class AlertDialog extends Dialog {
    /** Style 3 is a progress dialog: a spinning indicator that the user can't cancel. */
    public AlertDialog(Context context, int progressStyle) {
        super(context);
        // Any other style leaves the dialog empty and cancelable.
        if (progressStyle == 3) {
            setContentView(new ProgressBar(context));
            setCancelable(false);
        }
    }
}
