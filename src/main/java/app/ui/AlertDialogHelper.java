/*
 * Holds the parts of an alert dialog being built: its context, host dialog and window, the title,
 * icon, message, list and button views, and layout ids read from the alert dialog style. The
 * constructor pairs a ClickDispatcher with a CodecHandler over the same dialog, so a button click
 * posts message 1, which the handler turns into a dismiss. The two static helpers work on an
 * inflated layout: one picks the content container and the other sets scroll indicators.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;
import androidx.core.widget.NestedScrollView;

import talnelio.InstantTraductorLight.R;
import styles.Styleables;

 public final class AlertDialogHelper {

   public final Context context;
    public final DialogHost dialog;
     public final Window window;
     public CharSequence title;
      public View customView;
     public final int iconId;
     public Drawable icon;
     public ImageView iconView;
     public TextView titleView;
     public TextView messageView;
    public ListView listView;
     public int selectedIndex;
     public Button positiveButton;
     public Button negativeButton;
     public Button neutralButton;
     public NestedScrollView scrollView2;
     public final boolean showTitle;
     public int checkedItem;
     public final int listLayoutId;
     public final int listItemLayoutId;
     public ListAdapter adapter;
     public final CodecHandler handler;
     public final int buttonPanelId;
     public final ClickDispatcher buttonClickListener;

    public AlertDialogHelper(Context context, DialogHost dialog, Window window) {
        this.selectedIndex = 0;
        // -1 means no list item is checked yet.
        checkedItem = -1;
        buttonClickListener = new ClickDispatcher(0, this);
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        // Handler() binds to the looper of the thread running this constructor, so dismiss
        // messages are handled there.
        this.handler = new CodecHandler(dialog);

        // Values are read by index from the styleable array, with alertDialogStyle as the default
        // style attribute; every read has to come before recycle(), which hands the TypedArray
        // back.
        TypedArray attributes = context.obtainStyledAttributes(null, Styleables.alertDialog, R.attr.alertDialogStyle, 0);
        iconId = attributes.getResourceId(0, 0);
                attributes.getResourceId(2, 0);
                buttonPanelId = attributes.getResourceId(4, 0);
                attributes.getResourceId(5, 0);
                listLayoutId = attributes.getResourceId(7, 0);
                listItemLayoutId = attributes.getResourceId(3, 0);
                // The title is shown when the style leaves this attribute unset.
                showTitle = attributes.getBoolean(6, true);
                attributes.getDimensionPixelSize(1, 0);
                attributes.recycle();
                // Removes the window's title bar; a window feature has to be requested before
                // content is added to the window.
                dialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Shows top while content can still scroll up and bottom while it can still scroll down;
     * otherwise each is set to INVISIBLE (4), which keeps its layout space. A null indicator is
     * skipped.
     */
    public static void updateScrollIndicators(View content, View top, View bottom) {
        int visible = 0;
        if (top != null) {
            top.setVisibility(content.canScrollVertically(-1) ? 0 : 4);
        }

        if (bottom != null) {
            bottom.setVisibility(!content.canScrollVertically(1) ? 4 : visible);
        }
    }

    /**
     * Uses preferred when present and removes fallback from its parent, so only one container
     * stays in the tree; otherwise uses fallback. A ViewStub is inflated and the inflated view is
     * returned, and with both arguments null the result is null.
     */
    public static ViewGroup resolveContainer(View preferred, View fallback) {
        if (preferred == null) {
            return (ViewGroup) (fallback instanceof ViewStub ? ((ViewStub) fallback).inflate() : fallback);
        }

        if (fallback != null) {
            ViewParent parent = fallback.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(fallback);
            }
        }

        return (ViewGroup) (preferred instanceof ViewStub ? ((ViewStub) preferred).inflate() : preferred);
    }
}
