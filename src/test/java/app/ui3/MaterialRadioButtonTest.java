/*
 * Tests how MaterialRadioButton gets its button tint under a MaterialComponents theme. Turning
 * theme colors on in code tints the checked state with colorControlActivated. The XML flag only
 * applies the tint once the view is attached, and an explicit buttonTint from XML is kept.
 */
package app.ui3;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import talnelio.InstantTraductorLight.R;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Context context = new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light);
    /**
     * The state set is enabled plus checked, the state whose tint should be the activated color.
     */
    int[] enabledChecked = {android.R.attr.state_enabled, android.R.attr.state_checked};

    @Test public void themeColorsTintTheButton() {
        MaterialRadioButton button = new MaterialRadioButton(context, null);
        button.setUseMaterialThemeColors(true);
        int activated = MaterialColors.getColor(context, R.attr.colorControlActivated, 0);
        assertEquals(activated, button.getButtonTintList().getColorForState(enabledChecked, 0));
    }

    @Test public void xmlFlagAppliesThemeColorsOnAttach() {
        MaterialRadioButton button = new MaterialRadioButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        // With only the XML flag set the tint is still null; setContentView attaches the button,
        // and attaching applies the theme colors.
        assertNull(button.getButtonTintList());
        activity.setContentView(button);
        assertNotNull(button.getButtonTintList());
    }

    @Test public void xmlTintIsKept() {
        MaterialRadioButton button = new MaterialRadioButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "#ff0000").build());
        // An explicit buttonTint of #ff0000 survives construction and becomes the default color of
        // the tint list.
        assertEquals(Color.RED, button.getButtonTintList().getDefaultColor());
    }
}
