/*
 * Routes view clicks by eventType to one of three owners: an AlertDialogHelper, a Toolbar, or an
 * l_2 date picker, casting target to the type each case needs.
 */
package app.ui;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

public final class ClickDispatcher implements View.OnClickListener {
    public final int eventType;
    public final Object target;

    public ClickDispatcher(int eventType, Object target) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.eventType;
        Object owner = this.target;
        switch (type) {
            case 0:
                AlertDialogHelper helper = (AlertDialogHelper)owner;
               Button positive = helper.positiveButton;
               Button negative = helper.negativeButton;
               Button neutral = helper.neutralButton;
                // Message 1 carries the dialog, and the helper's CodecHandler dismisses it when
                // the message is handled later on its looper.
                Message message = helper.handler.obtainMessage(1, helper.dialog);
                message.sendToTarget();
                break;
            case 1:
                // Collapses the expanded action view when the toolbar holds one.
                ((Toolbar) owner).collapseActionView();
                break;
            default:

                com.google.android.material.datepicker.l_2 picker = (com.google.android.material.datepicker.l_2)owner;
                // Swaps n0 between 2 and 1 by calling L with the other value; any other n0 leaves
                // the picker untouched.
                if (picker.n0 == 2) {
                    picker.L(1);
                } else if (picker.n0 == 1) {
                    picker.L(2);
                }
        }

    }


}
