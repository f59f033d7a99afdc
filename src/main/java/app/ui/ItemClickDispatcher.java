/*
 * Handles list item clicks in two ways chosen by eventType: for an alert dialog's list, or for the
 * list of an s0_2 popup.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.s0_2;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
   public final int eventType;
    public final Object owner;
    public final Object alertHolder;

    public ItemClickDispatcher(Object owner, int eventType, Object alertHolder) {
        this.eventType = eventType;
        this.owner = owner;
        this.alertHolder = alertHolder;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {

        int type = this.eventType;
        Object target = this.owner;
        switch (type) {
            case 0:
                AlertParams params = (AlertParams)target;
                DialogInterface.OnClickListener listener = params.onClickListener;
                AlertDialogHelper helper = (AlertDialogHelper)this.alertHolder;
                listener.onClick(helper.dialog, position);
                // The listener always gets the dialog and the clicked position; only a list that
                // is not single-choice closes the dialog on the click.
                if (!params.singleChoice) {
                    helper.dialog.dismiss();
                }
                break;
            default:
                s0_2 popup = (s0_2) target;
                // Selects the position in X. When X has an item listener, the click is replayed
                // with the id that U gives for that position, and then the popup is dismissed.
                popup.X.setSelection(position);
                AdapterView list = popup.X;
                if (list.getOnItemClickListener() != null) {
                     list.performItemClick(view, position, popup.U.getItemId(position));
                }

                popup.dismiss();
        }
    }
}
