/*
 * Checks the first screen after launch: both text panes, two language spinners fed from the same
 * catalog, and a translate button on each pane.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;

import talnelio.mylibaux.ReClassDroid.myEditText;

public class MainScreenTest extends AppTestBase {
    @Test
    public void startUpShowsBothPanesWithTheirLanguagesAndButtons() {
        LanguageTranslatorFast_Activity activity = launch();
        assertNotNull("the config sync ran and created the translation client", activity.translationClient);
        assertTrue(activity.findViewById(R.id.InstantTraductor_TextTraducVent1) instanceof myEditText);
        assertTrue(activity.findViewById(R.id.InstantTraductor_TextTraducVent2).isShown());
        Spinner spinner1 = activity.findViewById(R.id.InstantTraductor_SelecIdiomaVent1);
        Spinner spinner2 = activity.findViewById(R.id.InstantTraductor_SelecIdiomaVent2);
        // Only checks that the catalog has more than 100 entries; the exact count is not fixed.
        assertTrue(spinner1.getAdapter().getCount() > 100);
        assertEquals(spinner1.getAdapter().getCount(), spinner2.getAdapter().getCount());
        // Exactly two views under the main layout show the translate label, one per pane.
        assertEquals(2, withText(activity.findViewById(R.id.InstantTraductor), activity.getString(R.string.GBtTraducir)).size());
    }
}
