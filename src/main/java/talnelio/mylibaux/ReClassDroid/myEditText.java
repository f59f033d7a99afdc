/*
 * An EditText that lets one KeyPreImeHandler see each key before the input method. If the handler
 * returns true, the key is consumed; otherwise the superclass handles it. An exception thrown by
 * the handler is logged, and the key still goes to the superclass.
 */
package talnelio.mylibaux.ReClassDroid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import keys.KeyPreImeHandler;
import logging.ErrorLog;

/* EditText que avisa a su listener de las teclas antes de que las reciba el teclado virtual */
public class myEditText extends EditText {
    /**
     * Null until setOnKeyPreImeListener is called, and each call replaces the previous listener.
     */
    public KeyPreImeHandler keyPreImeListener = null;

    public myEditText(Context context) {
        super(context);
    }

    public myEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public myEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyPreImeListener(KeyPreImeHandler listener) {
        keyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        try {
            if (keyPreImeListener != null && keyPreImeListener.onKeyPreIme(this, keyCode, event)) {
                return true;
            }
        } catch (Exception e) {
            ErrorLog.log("Error_myEditText:onKeyPreIme", Log.getStackTraceString(e));
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
