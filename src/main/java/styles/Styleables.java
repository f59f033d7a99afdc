/*
 * Each reader asks for the ids in one of these arrays and reads the results by their position in
 * that array.
 */
package styles;

import talnelio.InstantTraductorLight.R;

/**
 * Attribute lists read by index; each array keeps the index order its reader uses.
 */
public final class Styleables {
    /**
     * Inserting or moving an id shifts the index of every later entry. For example, showTitle is
     * index 6 here.
     */
    public static final int[] alertDialog = {android.R.attr.layout, R.attr.buttonIconDimen, R.attr.buttonPanelSideLayout,
            R.attr.listItemLayout, R.attr.listLayout, R.attr.multiChoiceItemLayout, R.attr.showTitle, R.attr.singleChoiceItemLayout};
    public static final int[] materialCalendar = {android.R.attr.windowFullscreen, R.attr.backgroundTint, R.attr.dayInvalidStyle,
            R.attr.daySelectedStyle, R.attr.dayStyle, R.attr.dayTodayStyle, R.attr.nestedScrollable, R.attr.rangeFillColor,
            R.attr.yearSelectedStyle, R.attr.yearStyle, R.attr.yearTodayStyle};
    public static final int[] materialRadioButton = {R.attr.buttonTint, R.attr.useMaterialThemeColors};
}
