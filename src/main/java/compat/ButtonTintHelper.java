/*
 * Sets and reads the tint list of a compound button's button drawable by calling the platform
 * methods directly.
 */
package compat;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public final class ButtonTintHelper {

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }

    public static ColorStateList getButtonTintList(CompoundButton button) {
        return button.getButtonTintList();
    }
}
