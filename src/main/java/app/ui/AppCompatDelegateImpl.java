package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.KeyEvent;

/**
 * The part of AppCompat's delegate that the dialog layout and the night-mode manager use: its
 * context and its panels by feature id (0 is the options panel).
 */
public class AppCompatDelegateImpl {
    public static final class PanelState {
        public final int featureId;
        public boolean isOpen;

        public PanelState(int featureId) {
            this.featureId = featureId;
        }
    }

    public final Context context;
    public final SparseArray<PanelState> panels = new SparseArray<>();

    public AppCompatDelegateImpl(Context context) {
        this.context = context;
    }

    /**
     * Back released while the options panel is open closes it and consumes the key; any other key
     * is left to the normal dispatch.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            PanelState panel = getPanelState(0);
            if (panel.isOpen) {
                closePanel(panel, true);
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the panel's state on first use.
     */
    public PanelState getPanelState(int featureId) {
        PanelState panel = panels.get(featureId);
        if (panel == null) {
            panel = new PanelState(featureId);
            panels.put(featureId, panel);
        }
        return panel;
    }

    /**
     * With doCallback an open options panel also closes the activity's options menu.
     */
    public void closePanel(PanelState panel, boolean doCallback) {
        if (doCallback && panel.isOpen && panel.featureId == 0 && context instanceof Activity) {
            ((Activity) context).closeOptionsMenu();
        }
        panel.isOpen = false;
    }
}
