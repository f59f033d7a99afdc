package app.ui;

import android.content.DialogInterface;

/**
 * What an alert dialog's item list does on a pick.
 */
public final class AlertParams {
    public DialogInterface.OnClickListener onClickListener;
    public boolean singleChoice;
}
