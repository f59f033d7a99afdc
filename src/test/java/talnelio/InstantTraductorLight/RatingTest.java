/*
 * Tests the star-rating dialog: the rate button appears only after a star is chosen, fewer than
 * three stars only thank the user, and three or more open the app's web page.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RatingTest extends AppTestBase {
    @Test
    public void starsThenRateThanksBelowThreeAndOpensTheStoreFromThree() {
        LanguageTranslatorFast_Activity activity = launch();
        activity.showRatingDialog();
        Dialog rating = activity.ratingDialog;
        View rate = rating.findViewById(R.id.Bt_ValorarApp);
        // The rate button stays hidden until a star is tapped.
        assertEquals(View.GONE, rate.getVisibility());
        rating.findViewById(R.id.Iv_ValorarEstrella2).performClick();
        assertEquals(View.VISIBLE, rate.getVisibility());
        // With two stars the rate button shows a thanks toast, starts nothing and closes the
        // dialog.
        rate.performClick();
        assertEquals(activity.getString(R.string.GToast_GraciasValorarApp), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(rating.isShowing());

        // A new rating dialog is opened because the previous one is closed; at three stars rating
        // opens the page instead of only thanking.
        activity.showRatingDialog();
        activity.ratingDialog.findViewById(R.id.Iv_ValorarEstrella3).performClick();
        activity.ratingDialog.findViewById(R.id.Bt_ValorarApp).performClick();
        assertEquals("https://www.northwind.example/InstantTraductorLight.php", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
