/*
 * Implements KeyDispatcher by handing each key event to the DialogHost's superDispatchKeyEvent and
 * returning its result.
 */
package app.ui;

import android.view.KeyEvent;

import input.KeyDispatcher;

 public final class KeyEventForwarder implements KeyDispatcher {
    public final DialogHost delegate;

     public KeyEventForwarder(DialogHost delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKey(KeyEvent e) {
        return delegate.superDispatchKeyEvent(e);
    }
}
