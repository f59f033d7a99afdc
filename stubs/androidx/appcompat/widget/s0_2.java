// Stands in for AppCompat's non-public spinner drop-down popup: the spinner it serves (X) and
// the adapter it lists (U).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

public class s0_2 extends ListPopupWindow {
    public final AdapterView X;
    public final ListAdapter U;

    public s0_2(Context context, AdapterView spinner, ListAdapter adapter) {
        super(context);
        this.X = spinner;
        this.U = adapter;
        setAdapter(adapter);
    }
}
