/*
 * Robolectric tests that drive the info, help and remove-ads dialogs by tapping their views, then
 * check which intents the activity starts and which dialogs stay open. Each tap goes through the
 * activity's own click handlers, and shadowOf(activity).getNextStartedActivity() takes the started
 * intents from a queue in the order they were started. Some assertions read static state on
 * LanguageTranslatorFast_Activity, such as appManager and promoState, so the value a test sets
 * before launch() is the one the activity starts with.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InfoDialogTest extends AppTestBase {
    /**
     * Finds a view by id in the dialog and clicks it, which runs the real listener; a wrong id
     * gives null and the test fails with a NullPointerException, not a failed assertion.
     */
    private static View tap(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        view.performClick();
        return view;
    }

    @Test
    public void infoDialogOpensTermsTutorialContactAndTheRemoveAdsChoices() {
        // Fixes the secure device id before launch, so the id the activity records for the device
        // comes from this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5");
        LanguageTranslatorFast_Activity activity = launch();
        Dialog info = OptionsMenuTest.pick(activity, R.id.MOpInfo);
        // withText lists the views under the dialog's decor view that show the given text; the
        // first match is the terms entry.
        withText(info.getWindow().getDecorView(), activity.getString(R.string.GTvTerminosUso)).get(0).performClick();
        assertEquals(activity.getString(R.string.Url_RedirTerminosUso), shadowOf(activity).getNextStartedActivity().getDataString());
        tap(info, R.id.DialogInfoApp_LLContact);
        // The contact action starts a wrapper intent, and the mail intent is carried inside it
        // under EXTRA_INTENT, so the test unwraps it before checking package and address.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals(activity.getString(R.string.EmailContact), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // After the contact tap the info dialog must be closed.
        assertFalse(info.isShowing());

        // The help dialog is opened directly, and its video-tutorial button must start the
        // tutorial URL.
        activity.showHelpDialog();
        withText(activity.currentDialog.getWindow().getDecorView(), activity.getString(R.string.GBtVideoTuto)).get(0).performClick();
        assertEquals(activity.getString(R.string.Url_RedirVideoTuto), shadowOf(activity).getNextStartedActivity().getDataString());

        activity.showInfoAppDialog();
        // Tapping the remove-ads row replaces currentDialog with the remove-ads dialog, so the
        // next line picks it up through the field.
        tap(activity.currentDialog, R.id.DialogInfoApp_LLQuitarPubli);
        Dialog removeAds = activity.currentDialog;
        // No store package is installed in this test, so the rating row must be hidden while the
        // pay and code rows stay visible.
        assertEquals("rating needs a store", View.GONE, removeAds.findViewById(R.id.LLValorar).getVisibility());
        assertEquals(View.VISIBLE, removeAds.findViewById(R.id.LLPago).getVisibility());
        assertEquals(View.VISIBLE, removeAds.findViewById(R.id.LLCodigo).getVisibility());
        // Three taps on the device-id label reveal the device id, which must equal the Id entry in
        // appManager.deviceInfo.
        HiddenInfoTest.taps(removeAds.findViewById(R.id.TvDialogQuitarPubli_InfoIdDisp), 3);
        assertEquals(LanguageTranslatorFast_Activity.appManager.deviceInfo.get("Id"),
                ((TextView) removeAds.findViewById(R.id.TvDialogQuitarPubli_MostrarInfoIdDisp)).getText().toString());
        // Choosing payment closes the dialog and clears currentDialog.
        tap(removeAds, R.id.BtLLPago);
        assertFalse(removeAds.isShowing());
        assertNull(activity.currentDialog);
    }

    @Test
    public void ratingOrInvitingFromTheRemoveAdsDialogThanksWithThePromoOnReturn() {
        // promoState is static and outlives each test, so it is reset before launch.
        LanguageTranslatorFast_Activity.promoState = 0;
        LanguageTranslatorFast_Activity activity = launch();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Registers the store package with the shadow package manager, so the rating option is
        // offered and links use the market scheme.
        shadowOf(activity.getPackageManager()).installPackage(store);
        // Each row pairs a button with the promo text expected after returning from that action.
        int[][] rows = {{R.id.BtLLValorar, R.string.GTvPromo_UsuValorarApp_QuitarPubli}, {R.id.BtLLInvitarAmigo, R.string.GTvPromo_UsuInviataApp_QuitarPubli}};
        for (int[] row : rows) {
            activity.showInfoAppDialog();
            tap(activity.currentDialog, R.id.DialogInfoApp_LLQuitarPubli);
            tap(activity.currentDialog, row[0]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Rating opens a market URI as intent data; inviting carries no data but wraps the
            // WhatsApp intent in EXTRA_INTENT.
            if (started.getData() != null) {
                assertEquals("market://details?id=northwind.InstantTraductorLight", started.getDataString());
            } else {
                assertEquals("com.whatsapp", ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
            }
            // Pausing and resuming stands for coming back from the store or the messenger; on
            // resume the promo dialog appears with the thanks text.
            controller.pause().resume();
            assertEquals(activity.getString(row[1]), ((TextView) activity.currentDialog.findViewById(R.id.TvDialogPromo)).getText().toString());
            assertEquals(0, LanguageTranslatorFast_Activity.promoState);
            // Closing the promo dialog leaves the activity ready for the next row.
            tap(activity.currentDialog, R.id.BtIV_DialogCerrar);
        }
    }
}
