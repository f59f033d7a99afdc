// Stand-in for AndroidX Fragment internals (obfuscated): SpecialEffectsController.Operation.
package androidx.fragment.app;

import android.view.View;

import java.util.HashSet;

public final class g1_2 {
    /** The fragment side of the operation: V is its view. */
    public static final class Target {
        public final View V;

        public Target(View view) {
            V = view;
        }
    }

    /** Final state: 1 removed, 2 visible, 3 gone, 4 invisible. */
    public final int a;
    public final Target c;
    public final HashSet<Object> e = new HashSet<>();
    public final Runnable onComplete;
    public boolean completed;

    public g1_2(int finalState, View view, Runnable onComplete) {
        a = finalState;
        c = new Target(view);
        this.onComplete = onComplete;
    }

    /** Completes the operation once its last signal is gone. */
    public void b() {
        if (completed) return;
        completed = true;
        if (onComplete != null) onComplete.run();
    }
}
