package v4;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import talnelio.InstantTraductorLight.R;

public final class ThemeOverlayContext {

    /**
     * Wraps context in the materialThemeOverlay that attrs or the default style name, unless
     * there is none or context already carries it.
     */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] {R.attr.materialThemeOverlay}, defStyleAttr, defStyleRes);
        int overlay = array.getResourceId(0, 0);
        array.recycle();
        if (overlay == 0 || (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlay)) {
            return context;
        }
        return new ContextThemeWrapper(context, overlay);
    }
}
