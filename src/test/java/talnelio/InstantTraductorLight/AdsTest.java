/*
 * Drives AutoAdPublisher through the launched main screen by stepping its periodic task by hand
 * with the main looper. The tests read which container, top or bottom, holds the banner view, and
 * set the static counter nativeRevenue directly to reach the interstitial threshold without real
 * loads. A shown interstitial shows up as a new interstitialAd object together with a raised
 * interstitialImpressions. Each ad setting is passed to launchWith as a settings string.
 */
package talnelio.InstantTraductorLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import ads.AutoAdPublisher;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdsTest extends StandInConfig {
    /** Lets the ad manager's periodic step run once (it runs every 5 s). */
    static void step() {
        // idleMainLooper with PERIOD_MS moves the main looper's clock on by one period, so tasks
        // posted for that delay run now.
        ShadowLooper.idleMainLooper(ads.PeriodicTask.PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    static boolean stepUntil(BooleanSupplier condition) {
        // Steps up to 100 times with a 100 ms real sleep between steps, so results that arrive in
        // real time are picked up; it stops early if interrupted and returns the condition's last
        // value.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            step();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        return condition.getAsBoolean();
    }

    static ViewGroup top(LanguageTranslatorFast_Activity activity) {
        return activity.findViewById(R.id.AdPubliArriba);
    }

    static ViewGroup bottom(LanguageTranslatorFast_Activity activity) {
        return activity.findViewById(R.id.AdPubliAbajo);
    }

    @Test
    public void theBannerSitsWhereTheServerSaysAndTheInterstitialComesOnceBannerLoadsReachThePercent() {
        LanguageTranslatorFast_Activity activity = launch();
        AutoAdPublisher ads = activity.autoAdPublisher;
        // The interstitial loads after start-up, so the test waits for it before checking the
        // banner.
        assertTrue(waitFor(() -> ads.interstitialAd != null));
        assertTrue(bottom(activity).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(bottom(activity).getChildAt(0).isShown());
        assertEquals(0, top(activity).getChildCount());
        // The single banner load at start counts 1 in nativeRevenue, the counter later set to 40
        // to bring the interstitial on.
        assertEquals("one banner load", 1, AutoAdPublisher.nativeRevenue);
        com.google.android.gms.ads.interstitial.InterstitialAd first = ads.interstitialAd;
        step();
        // With the count at 1, a step keeps the same interstitial object, meaning none was shown.
        assertSame("below 40 loads no interstitial", first, ads.interstitialAd);
        // At 40 the next step shows the interstitial, and after closing it a new one is loaded,
        // one impression is counted and nativeRevenue goes back to 0.
        AutoAdPublisher.nativeRevenue = 40;
        step();
        assertNotSame("shown, closed and the next one loaded", first, ads.interstitialAd);
        assertEquals(1, AutoAdPublisher.interstitialImpressions);
        assertEquals(0, AutoAdPublisher.nativeRevenue);
    }

    @Test
    public void aStoppedScreenShowsNoInterstitialAndTheCountersOutliveTheSession() {
        LanguageTranslatorFast_Activity activity = launch();
        assertTrue(waitFor(() -> activity.autoAdPublisher.interstitialAd != null));
        // A paused and stopped screen must hold the interstitial back even at 40; two steps leave
        // the count at 40.
        controller.pause().stop();
        AutoAdPublisher.nativeRevenue = 40;
        step();
        step();
        assertEquals(40, AutoAdPublisher.nativeRevenue);
        // Once the screen is restarted and resumed, a single step shows it, and
        // interstitialRevenue records the 40 that triggered it.
        controller.restart().start().resume();
        step();
        assertEquals("shown once the screen is back", 1, AutoAdPublisher.interstitialImpressions);
        assertEquals(40, AutoAdPublisher.interstitialRevenue);
        controller.pause().stop().destroy();
        // The values are expected to survive resetCounters and a cleared appManager, so the next
        // launch must bring back 1 impression and 40.
        resetCounters();
        LanguageTranslatorFast_Activity.appManager = null;
        launch();
        assertEquals(1, AutoAdPublisher.interstitialImpressions);
        assertEquals(40, AutoAdPublisher.interstitialRevenue);
    }

    @Test
    public void inPositionModeTwoTheBannerAlternatesBetweenBottomAndTopFromOneSessionToTheNext() throws Exception {
        LanguageTranslatorFast_Activity first = launchWith("ConfigPubliPosIni=2");
        assertEquals(1, bottom(first).getChildCount());
        assertEquals(0, top(first).getChildCount());
        // With the setting passed to launchWith, the first session puts the banner at the bottom
        // and the relaunched one at the top.
        LanguageTranslatorFast_Activity second = relaunch();
        assertEquals(1, top(second).getChildCount());
        assertEquals(0, bottom(second).getChildCount());
    }

    @Test
    public void autoModeTwoShowsTheNativeAdAtTheBottom() throws Exception {
        LanguageTranslatorFast_Activity activity = launchWith("ConfigPubli=2;2;40;500;1");
        // The native ad is placed only once loaded, which may take several steps, so stepUntil
        // polls for the child.
        assertTrue(stepUntil(() -> bottom(activity).getChildCount() == 1));
        NativeAdView ad = (NativeAdView) bottom(activity).getChildAt(0);
        assertTrue(ad.isShown());
        assertNotNull(ad.nativeAd);
        assertEquals(0, top(activity).getChildCount());
    }

    @Test
    public void theOwnImageAdShowsTheStandInsImagesInTurnAndATapOpensItsPage() throws Exception {
        LanguageTranslatorFast_Activity activity = launchWith("ConfigPubli=1;-1;40;500;1");
        AutoAdPublisher ads = activity.autoAdPublisher;
        // The two images ap1.png and ap2.png are served under this path on ownStandIn's port.
        String images = "http://127.0.0.1:" + ownStandIn.port() + "/autopubli.one/";
        // Waits until an image is shown and the second one is cached, so the switch below needs no
        // download.
        assertTrue(stepUntil(() -> ads.currentImage != null && ads.cachedFileExists(images + "ap2.png")));
        assertTrue(ads.bannerView.isShown());
        assertSame(ads.currentImage, ((BitmapDrawable) ads.bannerView.getBackground()).getBitmap());
        String[] names = {"ap1.png", "ap2.png"};
        // The first image shown can be either, so the test reads imageIndex instead of assuming 0.
        int shown = ads.imageIndex;
        assertTrue(shadowOf(ads.currentImage).getCreatedFromPath().endsWith("/" + names[shown]));
        // Moving imageChangeTime 16 s into the past makes the next step treat the image as due for
        // a change.
        ads.imageChangeTime -= 16000;
        step();
        // With two images the index wraps: 0 goes to 1, and 1 goes back to 0.
        int next = (shown + 1) % 2;
        assertEquals(next, ads.imageIndex);
        assertTrue(shadowOf(ads.currentImage).getCreatedFromPath().endsWith("/" + names[next]));
        // A tap starts a VIEW intent for the image now shown; getNextStartedActivity captures it
        // without launching anything.
        ads.bannerView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(images + names[next], page.getDataString());
    }

    @Test
    public void withNoFillTheOwnImageTakesTheBannersPlaceAndNoInterstitialShows() {
        // With noFill set, ad requests get no ad, so the own image fills the banner view.
        com.google.android.gms.ads.AdRequest.noFill = true;
        LanguageTranslatorFast_Activity activity = launch();
        AutoAdPublisher ads = activity.autoAdPublisher;
        assertTrue(stepUntil(() -> ads.currentImage != null));
        assertSame(ads.currentImage, ((BitmapDrawable) ads.bannerView.getBackground()).getBitmap());
        AutoAdPublisher.nativeRevenue = 40;
        step();
        // Even at 40 no interstitial has been loaded, so the step shows none and no impression is
        // counted.
        assertNull(ads.interstitialAd);
        assertEquals(0, AutoAdPublisher.interstitialImpressions);
    }

    @Test
    public void aLongTranslationCountsThreeTowardsTheInterstitialInDisplayModeFour() throws Exception {
        LanguageTranslatorFast_Activity activity = launchWith("ConfigPubli=1;4;40;100;1");
        AutoAdPublisher ads = activity.autoAdPublisher;
        assertTrue(waitFor(() -> ads.interstitialAd != null));
        com.google.android.gms.ads.interstitial.InterstitialAd first = ads.interstitialAd;
        step();
        assertSame(first, ads.interstitialAd);
        StringBuilder text = new StringBuilder();
        while (text.length() <= 900) text.append("hello ");
        translate(activity, text.toString());
        // This one long translation adds 3 to weightedCount, and under this setting that brings
        // the interstitial on at the next step.
        assertEquals(3, AutoAdPublisher.weightedCount);
        step();
        assertNotSame(first, ads.interstitialAd);
    }

    @Test
    public void promoDaysWithoutAdsShowNeitherBannerNorInterstitial() throws Exception {
        LanguageTranslatorFast_Activity activity = launchWith("ConfigPubliPosIni=1:30");
        // promoActive follows from the ConfigPubliPosIni value; while it holds, no container gets
        // a banner and no interstitial is loaded, even at 40.
        assertTrue(LanguageTranslatorFast_Activity.appManager.promoActive);
        AutoAdPublisher.nativeRevenue = 40;
        step();
        step();
        assertEquals(0, top(activity).getChildCount());
        assertEquals(0, bottom(activity).getChildCount());
        assertNull(activity.autoAdPublisher.interstitialAd);
        assertEquals(0, AutoAdPublisher.interstitialImpressions);
    }
}
