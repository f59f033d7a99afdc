/*
 * Tests sharing: the share button sends pane 1's text, and the send picker's actions share pane
 * text, share generated audio through the file provider, or only close. DialogActionListener is
 * driven directly with action numbers 5, 6 and 7, and activity.pendingShare picks which pane's
 * content the actions use.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import org.junit.Test;

import ads.DialogActionListener;

public class ShareTest extends AppTestBase {
    /**
     * Each share goes through a chooser; this checks the chooser and returns the intent it wraps.
     */
    static Intent shared(LanguageTranslatorFast_Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareButtonSendsPane1Text() {
        LanguageTranslatorFast_Activity activity = launch();
        // Pane 1 must not be a placeholder, or the share button sends nothing.
        activity.vent1Placeholder = false;
        activity.text1.setText("good morning");
        withText(activity.findViewById(R.id.InstantTraductor), activity.getString(R.string.GBtEnviar)).get(0).performClick();
        Intent send = shared(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("good morning", send.getStringExtra(Intent.EXTRA_TEXT));

        // With the placeholder flag set, the same button starts no activity.
        activity.vent1Placeholder = true;
        withText(activity.findViewById(R.id.InstantTraductor), activity.getString(R.string.GBtEnviar)).get(0).performClick();
        assertNull("the placeholder is not shared", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sendPickerSharesThePaneTextOrItsGeneratedAudioThroughTheFileProviderOrCloses() {
        LanguageTranslatorFast_Activity activity = launch();
        activity.text2.setText("buenos dias");
        // pendingShare 2 makes the picker actions use pane 2.
        activity.pendingShare = 2;
        // A showing dialog stands for the open picker, so the test can check that the action
        // clears currentDialog.
        activity.currentDialog = new Dialog(activity);
        activity.currentDialog.show();
        // Action 5 shares the pane text.
        new DialogActionListener(activity, 5).onClick(null);
        assertEquals("buenos dias", shared(activity).getStringExtra(Intent.EXTRA_TEXT));
        assertNull(activity.currentDialog);

        // Action 6 shares pane 2's audio file as a content URI from the app's file provider, sent
        // with ACTION_SEND_MULTIPLE.
        new DialogActionListener(activity, 6).onClick(null);
        Intent send = shared(activity);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> audio = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("content", audio.get(0).getScheme());
        assertEquals("talnelio.InstantTraductorLight.fileprovider", audio.get(0).getAuthority());
        assertEquals(activity.speakerListener2.audioFile().getName(), audio.get(0).getLastPathSegment());

        Dialog picker = new Dialog(activity);
        activity.currentDialog = picker;
        picker.show();
        // Action 7 only closes the picker and starts nothing.
        new DialogActionListener(activity, 7).onClick(null);
        assertFalse(picker.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
