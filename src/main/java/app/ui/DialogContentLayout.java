/*
 * Content frame that lets its AppCompatDelegateImpl host see key events first and closes the
 * host's panel 0 when a touch starts outside the frame.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import resources.ResourceLoader;
import theme.ThemedContext;

public final class DialogContentLayout extends ContentFrameLayout {
    public final AppCompatDelegateImpl host;

    public DialogContentLayout(AppCompatDelegateImpl delegate, ThemedContext window) {
        super(window, null);
        host = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The normal dispatch runs only when the host does not handle the event.
        return host.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            boolean inside = false;
            // Allows 5 pixels of slack: with width 100, an x of 104 counts as inside, while 106 is
            // outside, which closes the panel and consumes the touch.
            if (x >= -5 && y >= -5 && x <= getWidth() + 5 && y <= getHeight() + 5) {
                inside = true;
            }
            if (!inside) {
                host.closePanel(host.getPanelState(0), true);
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);

    }

    @Override
    public final void setBackgroundResource(int resId) {
        setBackgroundDrawable(ResourceLoader.getDrawable(getContext(), resId));
    }
}
