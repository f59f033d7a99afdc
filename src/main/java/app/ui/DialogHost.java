package app.ui;

import android.content.Context;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog whose window features go through its AppCompat delegate.
 */
public class DialogHost extends AppCompatDialog {

    public DialogHost(Context context) {
        super(context);
    }

    /**
     * Plain dialog key handling, without the delegate's key dispatcher.
     */
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}
