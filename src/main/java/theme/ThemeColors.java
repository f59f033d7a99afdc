package theme;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class ThemeColors {

    /**
     * The color that the view's theme gives attr; throws when the theme lacks it.
     */
    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("theme has no color attribute " + view.getResources().getResourceName(attr));
        }
        return value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
    }

    /**
     * overlay with its alpha scaled by alpha, drawn over background.
     */
    public static int blend(int background, int overlay, float alpha) {
        int scaled = ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alpha));
        return ColorUtils.compositeColors(scaled, background);
    }
}
