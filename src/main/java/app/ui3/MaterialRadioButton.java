/*
 * A radio button that can tint its button from theme colors. The constructor wraps the context in
 * a theme overlay, applies an explicit button tint from attribute 0 when one is present, and
 * records attribute 1 as the theme-color flag. onAttachedToWindow applies the theme-derived tint
 * list only when that flag is set and no tint is already in place, so an explicit tint takes
 * precedence.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.internal.ThemeEnforcement;

import compat.ButtonTintHelper;

import talnelio.InstantTraductorLight.R;

import styles.Styleables;

import theme.ThemeColors;

import v4.ThemeOverlayContext;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Row order matches the colors array built below: enabled and checked, enabled and unchecked,
     * disabled and checked, disabled and unchecked. A negative id means the state must be absent,
     * and ColorStateList uses the first row that matches.
     */
    public static final int[][] STATE_LIST = {
        {android.R.attr.state_enabled, android.R.attr.state_checked},
        {android.R.attr.state_enabled, -android.R.attr.state_checked},
        {-android.R.attr.state_enabled, android.R.attr.state_checked},
        {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Null until theme colors are first applied, then reused.
     */
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(ThemeOverlayContext.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        TypedArray obtainStyledAttributes;
        Context themedContext = getContext();
        obtainStyledAttributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, Styleables.materialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (obtainStyledAttributes.hasValue(0)) {
            ButtonTintHelper.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, obtainStyledAttributes, 0));
        }
        this.useMaterialThemeColors = obtainStyledAttributes.getBoolean(1, false);
        // Recycle only after the last read from the TypedArray.
        obtainStyledAttributes.recycle();
    }

    // Builds the tint list once from the theme colors, layered over the surface color.
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList == null) {
            int activatedColor = ThemeColors.resolveColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = ThemeColors.resolveColor(this, R.attr.colorOnSurface);
            int surfaceColor = ThemeColors.resolveColor(this, R.attr.colorSurface);
            int[] colors = new int[4];
            // Checked and enabled uses the activated color at weight 1.0, unchecked and enabled
            // uses on-surface at 0.54, and both disabled rows use on-surface at 0.38, so a
            // disabled button looks the same checked or unchecked.
            colors[0] = ThemeColors.blend(surfaceColor, activatedColor, 1.0f);
            colors[1] = ThemeColors.blend(surfaceColor, onSurfaceColor, 0.54f);
            colors[2] = ThemeColors.blend(surfaceColor, onSurfaceColor, 0.38f);
            colors[3] = ThemeColors.blend(surfaceColor, onSurfaceColor, 0.38f);
            this.materialThemeTintList = new ColorStateList(STATE_LIST, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors) {
            // A tint already set from XML or code stays in place; only a null tint list receives
            // the theme one.
            if (ButtonTintHelper.getButtonTintList(this) == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the button tint to null, which also removes any tint set explicitly.
        ButtonTintHelper.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
