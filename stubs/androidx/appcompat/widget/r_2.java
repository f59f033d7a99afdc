// Stand-in for Material internals (obfuscated): CalendarItemStyle.create (a calendar item style read from a style resource).
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;

import com.google.android.material.R;

public final class r_2 {
    public final Rect insets;
    public final ColorStateList fillColor;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    public r_2(Rect insets, ColorStateList fillColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth) {
        this.insets = insets;
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public static Object b(Context context, int styleResId) {
        if (styleResId == 0) throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray array = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        try {
            Rect insets = new Rect(array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                    array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                    array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                    array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
            // Unlike Material's CalendarItemStyle.create, this stub reads no item shape
            // appearance, and it takes colour lists straight from the TypedArray instead of
            // through MaterialResources.
            return new r_2(insets, array.getColorStateList(R.styleable.MaterialCalendarItem_itemFillColor),
                    array.getColorStateList(R.styleable.MaterialCalendarItem_itemTextColor),
                    array.getColorStateList(R.styleable.MaterialCalendarItem_itemStrokeColor),
                    array.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0));
        } finally {
            array.recycle();
        }
    }
}
