/*
 * Robolectric tests of the lower pane's speaker button. Each test launches the activity and starts
 * the shadowed TextToSpeech engines. It then sets the fields the speaker reads, audioMode,
 * lastText2 and speechTargetLanguage, and taps the button through tapSpeaker2. A single tap has
 * the second listener's engine synthesize the pane's text into that listener's audio file. The
 * engine's onDone callback, fired by hand, then hands the file to a media player, and the button
 * icon is checked at each stage. A double tap opens a playback-mode popup instead, whose choice is
 * read back from audioMode and appManager.settings.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.PopupMenu;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class SpeakTest extends AppTestBase {
    /**
     * Returns the drawable resource id the view's current image was created from, so the speaker
     * icon can be compared with R.drawable constants.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /* The device's speech engine: started, with a voice for the language */
    static void voicesReady(LanguageTranslatorFast_Activity activity, String language) {
        // Registers the locale as available to the shadow engine; the "zu" test registers nothing
        // and gets a could-not-generate toast instead of synthesis.
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag(language));
        // Fires each speaker's init callback with SUCCESS directly, standing for both engines
        // finishing start-up.
        shadowOf(activity.speakerListener1.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(activity.speakerListener2.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    static void tapSpeaker2(LanguageTranslatorFast_Activity activity, int taps) {
        // Taps are issued back to back with no looper time between them, which is how two taps
        // count as a double tap; the 500 ms of main-looper time afterwards runs whatever the taps
        // scheduled before the test asserts.
        for (int i = 0; i < taps; i++) activity.findViewById(R.id.InstantTraductor_BtAltaVozIdio2).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void speakerMakesTheAudioFileOfThePaneAndPlaysItWhileItsIconShowsTheState() {
        LanguageTranslatorFast_Activity activity = launch();
        voicesReady(activity, "es");
        // Mode 1 here makes a single tap speak; 0 is what the auto-playback menu item sets in the
        // double-tap test.
        activity.audioMode = 1;
        activity.lastText2 = "buenos dias";
        activity.speechTargetLanguage = "es";
        tapSpeaker2(activity, 1);
        ShadowTextToSpeech tts = shadowOf(activity.speakerListener2.tts);
        // One tap gives the engine the pane text, the listener's audioFile() as output and the
        // target language, while the icon shows the loading animation.
        assertEquals("buenos dias", tts.getLastSynthesizeToFileText());
        assertEquals(activity.speakerListener2.audioFile(), tts.getLastSynthesizeToFile());
        assertEquals(new Locale("es"), tts.getCurrentLanguage());
        assertEquals(R.drawable.ani_cargandoaudio, icon(activity.speakerRight));

        // Gives the synthesized file's path a 1000 ms media entry with no preparation delay, so
        // the shadow media player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tts.getLastSynthesizeToFile().getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Utterance id "2" stands for the engine finishing the file for the second pane's
        // listener.
        tts.getUtteranceProgressListener().onDone("2");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.speakerVoice2.player.isPlaying());
        assertEquals(R.drawable.img_btaltavoz_stop, icon(activity.speakerRight));
        // 1500 ms runs past the 1000 ms duration, so playback has completed and the icon is back
        // to idle.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(activity.speakerVoice2.player.isPlaying());
        assertEquals(R.drawable.img_btaltavoz, icon(activity.speakerRight));
    }

    @Test
    public void doubleTapOpensThePlaybackMenuAndPlaybackOffSpeaksNothing() {
        LanguageTranslatorFast_Activity activity = launch();
        voicesReady(activity, "es");
        activity.lastText2 = "buenos dias";
        activity.speechTargetLanguage = "es";
        tapSpeaker2(activity, 2);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the auto item, which sets audioMode to 0
        // and swaps in the auto icon.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.Opc_ReproAudioAuto));
        assertEquals(0, activity.audioMode);
        assertEquals(R.drawable.img_btaltavoz_auto, icon(activity.speakerRight));
        assertNull("a double tap speaks nothing", shadowOf(activity.speakerListener2.tts).getLastSynthesizeToFileText());

        tapSpeaker2(activity, 2);
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // The playback-off item stores "2" under ReprodCaptAudio, after which a single tap
        // synthesizes nothing.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.Opc_ReproAudioAnulada));
        assertEquals("2", LanguageTranslatorFast_Activity.appManager.settings.get("ReprodCaptAudio"));
        tapSpeaker2(activity, 1);
        assertNull(shadowOf(activity.speakerListener2.tts).getLastSynthesizeToFileText());
    }

    @Test
    public void autoPlaybackSpeaksEachNewTranslation() {
        LanguageTranslatorFast_Activity activity = launch();
        voicesReady(activity, "es");
        activity.audioMode = 0;
        activity.vent1Placeholder = false;
        activity.text1.setText("good morning");
        withText(activity.findViewById(R.id.InstantTraductor), activity.getString(R.string.GBtTraducir)).get(0).performClick();
        // The translation answers asynchronously, so the test polls until the speaker was given
        // text, then checks that this was the translated pane text in dstLang.
        assertTrue(waitFor(() -> shadowOf(activity.speakerListener2.tts).getLastSynthesizeToFileText() != null));
        assertEquals(activity.text2.getText().toString(), shadowOf(activity.speakerListener2.tts).getLastSynthesizeToFileText());
        assertEquals(new Locale(activity.dstLang), shadowOf(activity.speakerListener2.tts).getCurrentLanguage());
        assertTrue("the translation ends before the next test", waitFor(() -> activity.processingDialog == null));
    }

    @Test
    public void noVoiceForTheLanguageOrNoPlayableFileIsToldAndTheIconGoesBackToIdle() {
        LanguageTranslatorFast_Activity activity = launch();
        // Only the second engine is started and no locale is registered, so "zu" has no voice.
        shadowOf(activity.speakerListener2.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        activity.audioMode = 1;
        activity.lastText2 = "sawubona";
        activity.speechTargetLanguage = "zu";
        tapSpeaker2(activity, 1);
        assertEquals(activity.getString(R.string.GTextToast_ImpGenerarArchAudio), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.img_btaltavoz, icon(activity.speakerRight));

        // Makes the media player throw IOException for the listener's file, so the onDone below
        // takes the no-audio-available path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity.speakerListener2.audioFile().getPath()), new java.io.IOException("no file"));
        shadowOf(activity.speakerListener2.tts).getUtteranceProgressListener().onDone("2");
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.GTextToast_AudioNoDisp), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.img_btaltavoz, icon(activity.speakerRight));
    }
}
