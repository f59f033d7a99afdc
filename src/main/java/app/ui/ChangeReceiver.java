package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver chosen by kind. Kind 0: the night-mode manager's receiver; a broadcast matching its
 * filter (time or power-save change) makes the owning DataHolder reset.
 */
public final class ChangeReceiver extends BroadcastReceiver {
    public final int kind;
    public final DataHolder owner;

    public ChangeReceiver(int kind, DataHolder owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                owner.onReset();
                break;
        }
    }
}
