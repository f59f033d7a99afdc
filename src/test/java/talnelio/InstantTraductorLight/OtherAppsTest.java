/*
 * Checks where the other-app and update links lead: a web page while no store package is
 * installed, and a market URI once one is.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;

public class OtherAppsTest extends AppTestBase {
    @Test
    public void storePageOpensInTheStoreWhenPresentElseOnTheWeb() {
        LanguageTranslatorFast_Activity activity = launch();
        // No store is installed yet, so the link falls back to the web page.
        activity.VisitXplorApp(null);
        assertEquals("https://www.northwind.example/XplorApp.php", shadowOf(activity).getNextStartedActivity().getDataString());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // From here on the store package exists, so the next two calls must produce market URIs.
        shadowOf(activity.getPackageManager()).installPackage(store);
        activity.VisitNoteApp(null);
        assertEquals("market://details?id=northwind.NoteApp", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.ActualizarApp(null);
        assertEquals("market://details?id=northwind.InstantTraductorLight", shadowOf(activity).getNextStartedActivity().getDataString());
        // After the update link, the ValorarApp setting reads "-1".
        assertEquals("-1", LanguageTranslatorFast_Activity.appManager.settings.get("ValorarApp"));
    }
}
