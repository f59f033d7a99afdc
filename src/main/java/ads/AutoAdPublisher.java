package ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.jq;
import com.google.android.gms.internal.ads.ti;
import com.google.android.gms.internal.ads.vn;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.wn;
import com.google.android.gms.internal.ads.xq;
import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.internal.ads.yq;

import app.ads.AdEventAdapter;
import app.ads.AdLoadCallback;

import app.download.DescFileTask;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;
import talnelio.InstantTraductorLight.R;

import java.io.File;
import java.util.HashMap;

import app.ads2.f0_2;
import app.ads2.n2_2;
import app.ads2.o2_2;
import app.ads2.y2_2;

import logging.ErrorLog;

import m2.h0_2;

import net.NetworkState;

import xml.XmlParser;

import files.FileUtils;
import utils.StringListHolder;

/**
 * Implements OnUserEarnedRewardListener so that an instance can be handed to the rewarded ad;
 * autoShowAd stores this instance in the r field of the rewarded ad's c object before showing it,
 * and each reward then raises earnedRewardCount.
 */
public final class AutoAdPublisher implements OnUserEarnedRewardListener
{
   /**
    * Context for creating ad views, loading ads, showing the interstitial and starting the
    * redirect browser intent; when null, initAutoAd skips NetworkState.check and updateBannerImage
    * decodes the image but does not apply it.
    */
   public Activity activity=null;
   /**
    * Bound to the main looper, so periodicTask runs on the UI thread; destroy removes the posted
    * task from this same handler, which is why the field is final.
    */
   public final Handler handler=new Handler(Looper.getMainLooper());
   public int status=0;
   /**
    * Posted once by the constructor; it is built with code 28 and this instance.
    */
   public final PeriodicTask periodicTask=new PeriodicTask(28,this);

   /**
    * 1 pairs a banner with an interstitial, 2 a native banner with an interstitial, 3 a banner
    * with a rewarded ad, 4 a native banner with a rewarded ad; any other value is handled like 1.
    * No range check is applied by setAutoMode or parseConfig.
    */
   public static int autoMode=1;
   /**
    * -1 shows the house image rotation, 0 hides the ad area, and 1 to 6 or any other value decide
    * through counter thresholds in autoShowAd whether a full-screen ad follows the banner.
    * showBanner and showNativeBanner only act when it is 0 or above.
    */
   public static int displayMode=2;
   /**
    * Kept in 1..200 by setPercent, but parseConfig writes any parsed value; autoShowAd uses it
    * both as a minimum for nativeRevenue and as the multiplier for weightedCount.
    */
   public static int percentThreshold=40;
   /**
    * Kept in 1..10000 by setMaxCount; in display modes 3 to 6, reaching it through
    * nativeRevenue+weightedCount*percentThreshold lets a full-screen ad show below
    * percentThreshold.
    */
   public static int maxCount=500;
   /**
    * 1 and 2 select between the two sets of ad unit id resources in initAdByType; any other value
    * means no banner and no native loader is created.
    */
   public static int adUnitVariant=1;
   /**
    * Read by autoShowAd; while it is false, each pass asks showBanner or showNativeBanner for a
    * load, subject to their 25-second spacing.
    */
   public boolean bannerLoaded=false;
   /**
    * autoShowAd shows interstitialAd only when this is true and the ad object is present;
    * otherwise it requests a new interstitial.
    */
   public boolean interstitialReady=false;
   public AdView bannerView=null;
   /**
    * Set by initBannerAd; setAdVisible shows and hides it for both the regular and the native
    * banner.
    */
   public FrameLayout bannerContainer;
   public String bannerAdUnitId;
   /**
    * -1 means no load time is known, so showBanner requests at once; a value of 0 or more limits
    * requests to one every 25000 ms. This class never assigns it.
    */
   public long bannerLoadTime=-1;
   public String interstitialAdUnitId=null;
   public InterstitialAd interstitialAd=null;
   /**
    * autoShowAd returns without showing anything in autoMode 3 and 4 while this is false.
    */
   public boolean rewardedLoaded=false;
   /**
    * Cleared by destroy; initAdByType does nothing for type 3, so this class never creates it.
    */
   public yq rewardedAd;
   public String nativeAdUnitId=null;
   public FrameLayout nativeContainer=null;
   public AdLoader nativeAdLoader=null;
   /**
    * Same role as bannerLoadTime for the native loader: -1 requests at once, otherwise
    * showNativeBanner waits 25000 ms since this time.
    */
   public long nativeLoadTime=-1;

   /**
    * The static counters are shared by every instance and survive only through toConfigString and
    * parseConfig, which keep them in one fixed order. recordPrimaryLoads adds to this one.
    */
   public static long interstitialRevenue;
   public static long bannerClickCount;
   /**
    * Only parseConfig sets it in this class; autoShowAd compares it with percentThreshold, 30 or
    * its stepped schedule to decide whether a full-screen ad shows.
    */
   public static long nativeRevenue;
   public static long interstitialImpressions;
   public static long interstitialClickCount;
   /**
    * Grows by the translation size, and only while displayMode is 4 or 6; autoShowAd multiplies it
    * by percentThreshold.
    */
   public static long weightedCount;
   /**
    * recordFullScreenImpressions adds to this counter; analytics report it summed with
    * fullScreenImpressionCount.
    */
   public static long bannerCount;
   /**
    * Raised by onUserEarnedReward and reported in full, without a baseline, as the sixth analytics
    * value.
    */
   public static long earnedRewardCount;
   public static long nativeCount;
   public static long fullScreenImpressionCount;
   /**
    * recordSecondaryLoads adds to this counter; analytics report it summed with
    * secondaryLoadCount.
    */
   public static long nativeImpressions;
   public static long clickCount;
   public static long secondaryLoadCount;

   // Values at load time, subtracted when building the analytics string
   public static long revenueBaseA;
   /**
    * Baselines for the first nine analytics values; parseConfig sets them to the current totals at
    * the end of each run that does not throw.
    */
   public static long revenueBaseB;
   public static long impressionBaseA;
   public static long impressionBaseB;
   public static long countBaseA;
   public static long countBaseB;
   public static long nativeImpressionBase;
   public static long clickBase;
   /**
    * Raised each time updateBannerImage decodes a new image; persisted by toConfigString but not
    * part of the analytics string.
    */
   public static long imageShowCount;
   /**
    * Raised by openRedirectUrl before it opens the link, so a failed open is still counted.
    */
   public static long redirectCount;

   /**
    * Set by display modes 5 and 6 once the weighted total reaches maxCount and cleared only by a
    * pass in modes 2 to 4; until then, every mode 5 or 6 pass may show a full-screen ad.
    */
   public static boolean forceShow;
   public static boolean pendingStats;
   public boolean paused=false;
   /**
    * Root element name that initAutoAd passes to XmlParser for the downloaded list.
    */
   public final String xmlRootTag="IAPXML";
   /**
    * File name under cacheDir where saveAdList writes the URL list and loadCachedAdList reads it.
    */
   public final String listFileName="GestAP";

   /**
    * Parsed by loadCachedAdList from the saved file; initAutoAd compares it index by index with
    * the new list to skip images already cached, and uses both arrays as the list when offline.
    */
   public String cachedUrls[];
   public String cachedRedirUrls[];
   /**
    * Volatile so the polling loop in retryRequest sees a write made on another thread;
    * retryRequest sets it true before each request.
    */
   public volatile boolean waitingResponse=false;
   public boolean cachedListLoaded=false;
   /**
    * urlList and redirUrlList are parallel: the image at index i opens the link at the same index
    * in redirUrlList.
    */
   public StringListHolder urlList;
   public StringListHolder redirUrlList;
   /**
    * Index into urlList of the image on screen; openRedirectUrl uses the same index to pick the
    * link.
    */
   public int imageIndex=0;
   /**
    * 0 means no image has been shown yet; otherwise the time, in ms, when the current image was
    * picked.
    */
   public long imageChangeTime=0;
   public Bitmap currentImage;
   /**
    * Set when a new image is due and cleared once it has been decoded, so updateBannerImage
    * decodes each image once.
    */
   public boolean imageChanged=false;
   /**
    * Supplies the licence and promo flags and the host activity whose containers, resources and
    * analytics initAdByType uses.
    */
   public final AppUpdateManager updateManager;

   /**
    * All fields must be stored before the background AppTask starts and periodicTask is posted,
    * since both receive this instance and may run at once.
    */
   public AutoAdPublisher(AppUpdateManager app, LanguageTranslatorFast_Activity activity, int mode, String url1, String url2, String params, String cacheDir)
   {
      updateManager=app;

      this.activity=activity;

      protocolMode=mode;
      primaryUrl=url1;
      secondaryUrl=url2;
      requestPath=params;

      this.cacheDir=cacheDir;
      try
      {
         // A failure to start the thread is logged and construction goes on, so periodicTask is
         // still posted.
         new Thread(new AppTask(16, this)).start();
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:Hilo_IniCargGestAutoPubli", Log.getStackTraceString(ex));
      }

      // post queues the task on the main looper, so it runs after the constructor returns.
      handler.post(periodicTask);
   }

   /**
    * 1 makes every retryRequest attempt use https, 0 only the last two attempts; other values keep
    * http.
    */
   public final int protocolMode;
   public String primaryUrl;
   public String secondaryUrl;
   /**
    * Appended right after the host in each retryRequest URL.
    */
   public String requestPath;
   /**
    * Holds the saved list file and the downloaded images, each stored under the last path segment
    * of its URL.
    */
   public String cacheDir;

   /**
    * Registers each asset view of adView by resource id, then fills it from tiAux, the object at
    * nat.a, and finally attaches nat with setNativeAd. Each value is read once to decide whether
    * its view is shown and read again to set it; a null value or a RemoteException hides that
    * view. Any other exception, such as a view of the wrong type, is logged and the remaining
    * views stay as they are.
    */
   public static void populateNativeView(AutoAdPublisher publisher, wn nat, NativeAdView adView)
   {
      // Every text value and the rating below come from methods of this object; the icon comes
      // from nat.c.
      ti tiAux=nat.a;
      try
      {
         // The setters must run first, because the getBodyView, getCallToActionView and similar
         // calls below return the views registered here.
         adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
         adView.setBodyView(adView.findViewById(R.id.ad_body));
         adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
         adView.setIconView(adView.findViewById(R.id.ad_app_icon));
         adView.setPriceView(adView.findViewById(R.id.ad_price));
         adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
         adView.setStoreView(adView.findViewById(R.id.ad_store));
         adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

         String textAux;
         try
         {
            textAux=tiAux.a();
         }
         catch (RemoteException ex)
         {
            h0_2.h("", ex);
            textAux=null;
         }
         // INVISIBLE keeps the body's space in the layout; only the icon below uses GONE and gives
         // its space up.
         if (textAux == null)
         {
            adView.getBodyView().setVisibility(View.INVISIBLE);
         }
         else
         {
            adView.getBodyView().setVisibility(View.VISIBLE);
            TextView bodyAux=(TextView) adView.getBodyView();
            try
            {
               textAux=tiAux.a();
            }
            catch (RemoteException ex)
            {
               h0_2.h("", ex);
               textAux=null;
            }
            bodyAux.setText(textAux);
         }

         try
         {
            // The call-to-action text comes from tiAux.w(); the view is cast to Button before its
            // text is set.
            textAux=tiAux.w();
         }
         catch (RemoteException ex)
         {
            h0_2.h("", ex);
            textAux=null;
         }
         if (textAux == null)
         {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
         }
         else
         {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            Button actionAux=(Button) adView.getCallToActionView();
            try
            {
               textAux=tiAux.w();
            }
            catch (RemoteException ex)
            {
               h0_2.h("", ex);
               textAux=null;
            }
            actionAux.setText(textAux);
         }

         // A null nat.c removes the icon view from the layout; otherwise the drawable in iconAux.b
         // is shown.
         vn iconAux=nat.c;
         if (iconAux == null)
         {
            adView.getIconView().setVisibility(View.GONE);
         }
         else
         {
            ((ImageView) adView.getIconView()).setImageDrawable(iconAux.b);
            adView.getIconView().setVisibility(View.VISIBLE);
         }

         try
         {
            // The price text comes from tiAux.A(), following the same null and RemoteException
            // handling as the body.
            textAux=tiAux.A();
         }
         catch (RemoteException ex)
         {
            h0_2.h("", ex);
            textAux=null;
         }
         if (textAux == null)
         {
            adView.getPriceView().setVisibility(View.INVISIBLE);
         }
         else
         {
            adView.getPriceView().setVisibility(View.VISIBLE);
            TextView priceAux=(TextView) adView.getPriceView();
            try
            {
               textAux=tiAux.A();
            }
            catch (RemoteException ex)
            {
               h0_2.h("", ex);
               textAux=null;
            }
            priceAux.setText(textAux);
         }

         try
         {
            // The store text comes from tiAux.I(), handled the same way.
            textAux=tiAux.I();
         }
         catch (RemoteException ex)
         {
            h0_2.h("", ex);
            textAux=null;
         }
         if (textAux == null)
         {
            adView.getStoreView().setVisibility(View.INVISIBLE);
         }
         else
         {
            adView.getStoreView().setVisibility(View.VISIBLE);
            TextView storeAux=(TextView) adView.getStoreView();
            try
            {
               textAux=tiAux.I();
            }
            catch (RemoteException ex)
            {
               h0_2.h("", ex);
               textAux=null;
            }
            storeAux.setText(textAux);
         }

         // A rating of -1 means the ad has none
         Double starRRAux;
         try
         {
            double ratingAux=tiAux.c();
            // For example, 4.5 becomes a rating of 4.5, while -1.0 gives null and the stars are
            // hidden.
            starRRAux=ratingAux != -1.0 ? Double.valueOf(ratingAux) : null;
         }
         catch (RemoteException ex)
         {
            h0_2.h("", ex);
            starRRAux=null;
         }
         if (starRRAux == null)
         {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
         }
         else
         {
            RatingBar ratingBarAux=(RatingBar) adView.getStarRatingView();
            try
            {
               double ratingAux=tiAux.c();
               starRRAux=ratingAux != -1.0 ? Double.valueOf(ratingAux) : null;
            }
            catch (RemoteException ex)
            {
               h0_2.h("", ex);
               starRRAux=null;
            }
            // RatingBar takes a float, so the Double is narrowed here.
            ratingBarAux.setRating(starRRAux.floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
         }

         try
         {
            // The advertiser text comes from tiAux.k(); its view is filled before it is made
            // visible.
            textAux=tiAux.k();
         }
         catch (RemoteException ex)
         {
            h0_2.h("", ex);
            textAux=null;
         }
         if (textAux == null)
         {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
         }
         else
         {
            TextView advertiserAux=(TextView) adView.getAdvertiserView();
            try
            {
               textAux=tiAux.k();
            }
            catch (RemoteException ex)
            {
               h0_2.h("", ex);
               textAux=null;
            }
            advertiserAux.setText(textAux);
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
         }

         // Attaches nat after every asset view has been registered and filled.
         adView.setNativeAd(nat);
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:PreCargar_AdNativeBanner->onNativeAdLoaded", Log.getStackTraceString(ex));
      }
   }

   /**
    * Adds to interstitialRevenue, which the first analytics value reports together with
    * nativeRevenue.
    */
   public static void recordPrimaryLoads(long amount)
   {
      interstitialRevenue+=amount;
   }

   /**
    * Values outside 1..10000 are ignored; 0 or 20000 leave maxCount unchanged.
    */
   public static void setMaxCount(int n)
   {
      if (n>0&&n<=10000) maxCount=n;
   }

   /**
    * Only display modes 4 and 6 count translations. With percentThreshold 40 and n values adding
    * up to 10, weightedCount*percentThreshold is 400, so nativeRevenue 100 reaches the default
    * maxCount of 500.
    */
   public static void registerTranslationSize(int n)
   {
      if (displayMode==4||displayMode==6)
      {
         weightedCount+=n;
      }
   }

   /**
    * No range check; autoShowAd treats any value outside -1 to 6 as the default branch, and
    * showBanner ignores negative values.
    */
   public static void setDisplayMode(int mode)
   {
      displayMode=mode;
   }

   /**
    * Values outside 1..200 are ignored, so 0 and 250 leave the threshold as it is.
    */
   public static void setPercent(int percent)
   {
      if (percent>0&&percent<=200) percentThreshold=percent;
   }

   /**
    * Applied only when ErrorLog.digitCount finds a digit. adUnitVariant 1 and 2 pick an ad unit id in
    * initAdByType; other values load no banner or native ad.
    */
   public static void setAdUnitVariant(String count)
   {
      if (ErrorLog.digitCount(count)>0) adUnitVariant=Integer.parseInt(count);
   }

   /**
    * No range check; autoShowAd handles any value other than 2, 3 and 4 like 1.
    */
   public static void setAutoMode(int mode)
   {
      autoMode=mode;
   }

   /**
    * Reads the string produced by toConfigString:
    * "[autoMode:displayMode:percentThreshold:maxCount:adUnitVariant];[15 comma-separated counters]".
    * Empty input changes nothing, and fields without a digit keep their current value.
    */
   public static void parseConfig(String config)
   {
      try
      {
         // A null config throws here and is caught below, so nothing changes, baselines included.
         if (config.length()>0)
         {
            String[] sections=config.split(";");
            if (sections.length>=1)
            {
               // Takes the text between the first '[' and the first ']' of the section and splits
               // on ':', so "[1:2:40:500:1]" gives five values. A section without both brackets
               // throws, and the catch below skips every later field and the baseline step.
               String[] values1=sections[0].substring(sections[0].indexOf('[')+1,sections[0].indexOf(']')).split(":");
               if (values1.length>=1&&ErrorLog.digitCount(values1[0])>0) autoMode=Integer.parseInt(values1[0]);
               if (values1.length>=2&&ErrorLog.digitCount(values1[1])>0) displayMode=Integer.parseInt(values1[1]);
               if (values1.length>=3&&ErrorLog.digitCount(values1[2])>0) percentThreshold=Integer.parseInt(values1[2]);
               if (values1.length>=4&&ErrorLog.digitCount(values1[3])>0) maxCount=Integer.parseInt(values1[3]);
               if (values1.length>=5&&ErrorLog.digitCount(values1[4])>0) adUnitVariant=Integer.parseInt(values1[4]);
            }
            // The counters section is read the same way, split on ','; missing trailing values
            // leave their counters unchanged.
            if (sections.length>=2)
            {
               String[] values2=sections[1].substring(sections[1].indexOf('[')+1,sections[1].indexOf(']')).split(",");
               if (values2.length>=1&&ErrorLog.digitCount(values2[0])>0) imageShowCount=Integer.parseInt(values2[0]);
               if (values2.length>=2&&ErrorLog.digitCount(values2[1])>0) redirectCount=Integer.parseInt(values2[1]);
               if (values2.length>=3&&ErrorLog.digitCount(values2[2])>0) interstitialRevenue=Long.parseLong(values2[2]);
               if (values2.length>=4&&ErrorLog.digitCount(values2[3])>0) bannerClickCount=Long.parseLong(values2[3]);
               if (values2.length>=5&&ErrorLog.digitCount(values2[4])>0) nativeRevenue=Long.parseLong(values2[4]);
               if (values2.length>=6&&ErrorLog.digitCount(values2[5])>0) interstitialImpressions=Long.parseLong(values2[5]);
               if (values2.length>=7&&ErrorLog.digitCount(values2[6])>0) interstitialClickCount=Long.parseLong(values2[6]);
               if (values2.length>=8&&ErrorLog.digitCount(values2[7])>0) weightedCount=Long.parseLong(values2[7]);
               if (values2.length>=9&&ErrorLog.digitCount(values2[8])>0) bannerCount=Long.parseLong(values2[8]);
               if (values2.length>=10&&ErrorLog.digitCount(values2[9])>0) earnedRewardCount=Long.parseLong(values2[9]);
               if (values2.length>=11&&ErrorLog.digitCount(values2[10])>0) nativeCount=Long.parseLong(values2[10]);
               if (values2.length>=12&&ErrorLog.digitCount(values2[11])>0) fullScreenImpressionCount=Long.parseLong(values2[11]);
               if (values2.length>=13&&ErrorLog.digitCount(values2[12])>0) nativeImpressions=Long.parseLong(values2[12]);
               if (values2.length>=14&&ErrorLog.digitCount(values2[13])>0) clickCount=Long.parseLong(values2[13]);
               if (values2.length>=15&&ErrorLog.digitCount(values2[14])>0) secondaryLoadCount=Long.parseLong(values2[14]);
            }
            // Baselines are taken from whatever totals are current after parsing, so
            // buildAnalyticsString reports 0 for each delta until the counters grow again.
            revenueBaseA=interstitialRevenue+nativeRevenue;
            revenueBaseB=bannerClickCount;
            impressionBaseA=interstitialImpressions+weightedCount;
            impressionBaseB=interstitialClickCount;
            countBaseA=bannerCount+fullScreenImpressionCount;
            countBaseB=nativeCount;
            nativeImpressionBase=nativeImpressions+secondaryLoadCount;
            clickBase=clickCount;
         }
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:CargarDatPubli", Log.getStackTraceString(ex));
      }
   }

   /**
    * Writes the static settings and counters in the order parseConfig reads them back; with all
    * counters at 0 and default settings the result is
    * "[1:2:40:500:1];[0,0,0,0,0,0,0,0,0,0,0,0,0,0,0]".
    */
   public static String toConfigString()
   {
      return "["+
             autoMode+
             ":"+
             displayMode+
             ":"+
             percentThreshold+
             ":"+
             maxCount+
             ":"+
             adUnitVariant+
             "];["+
             imageShowCount+
             ","+
             redirectCount+
             ","+
             interstitialRevenue+
             ","+
             bannerClickCount+
             ","+
             nativeRevenue+
             ","+
             interstitialImpressions+
             ","+
             interstitialClickCount+
             ","+
             weightedCount+
             ","+
             bannerCount+
             ","+
             earnedRewardCount+
             ","+
             nativeCount+
             ","+
             fullScreenImpressionCount+
             ","+
             nativeImpressions+
             ","+
             clickCount+
             ","+
             secondaryLoadCount+
             "]";
   }

   /**
    * Nine comma-separated values, each the growth since parseConfig set the baselines. The
    * exception is the sixth, earnedRewardCount, which is sent whole. If
    * interstitialRevenue+nativeRevenue was 8 at load and is 11 now, the first value is 3. Without
    * a parseConfig run the baselines are 0 and the totals are sent.
    */
   public static String buildAnalyticsString()
   {
      try
      {
         String revAAux=String.valueOf(interstitialRevenue+nativeRevenue-revenueBaseA);
         String revBAux=String.valueOf(bannerClickCount-revenueBaseB);
         String impAAux=String.valueOf(interstitialImpressions+weightedCount-impressionBaseA);
         String impBAux=String.valueOf(interstitialClickCount-impressionBaseB);
         String cntAAux=String.valueOf(bannerCount+fullScreenImpressionCount-countBaseA);
         // earnedRewardCount has no baseline, so this value is its full total, not its growth
         // since parseConfig.
         String cntIntAux=String.valueOf(earnedRewardCount);
         String cntBAux=String.valueOf(nativeCount-countBaseB);
         String natImpAux=String.valueOf(nativeImpressions+secondaryLoadCount-nativeImpressionBase);
         String clkAux=String.valueOf(clickCount-clickBase);
         return revAAux+
                ","+
                revBAux+
                ","+
                impAAux+
                ","+
                impBAux+
                ","+
                cntAAux+
                ","+
                cntIntAux+
                ","+
                cntBAux+
                ","+
                natImpAux+
                ","+
                clkAux;
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:ObtCadDatPublixAnalytics", Log.getStackTraceString(ex));
      }

      return "";
   }


   /**
    * Accepts a response only when the EstHeader header is present, non-null and contains none of
    * the substrings "30", "40" or "50", and the body text is not null; "200" passes, "404" and
    * "500" fail. A null res, or a header value that is not a String, throws and is logged, giving
    * false.
    */
   public static boolean isValidResponse(PetHttpListener res)
   {
      try
      {
         if (res.getResponseHeaders()!=null&&res.getResponseHeaders().containsKey("EstHeader")&&res.getResponseHeaders().get("EstHeader")!=null
             &&(((String) res.getResponseHeaders().get("EstHeader")).indexOf("30"))==-1
             &&(((String) res.getResponseHeaders().get("EstHeader")).indexOf("40"))==-1
             &&(((String) res.getResponseHeaders().get("EstHeader")).indexOf("50"))==-1
             &&res.getBodyText()!=null) return true;
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:VerifRespSolicitud", Log.getStackTraceString(ex));
      }
      return false;
   }

   /**
    * Adds to interstitialImpressions; recordPrimaryLoads is the one that adds to interstitialRevenue.
    */
   public static void recordInterstitialImpressions(long n)
   {
      interstitialImpressions+=n;
   }

   /**
    * Adds to bannerCount, which the fifth analytics value reports together with
    * fullScreenImpressionCount.
    */
   public static void recordFullScreenImpressions(long n)
   {
      bannerCount+=n;
   }

   /**
    * Adds to nativeImpressions, which the eighth analytics value reports together with
    * secondaryLoadCount.
    */
   public static void recordSecondaryLoads(long n)
   {
      nativeImpressions+=n;
   }

   // autoMode 1, 2 and any other value pair the banner with an interstitial, 3 and 4 with a rewarded interstitial;
   // 2 and 4 use the native banner instead of the regular one
   public final void autoShowAd()
   {
      // Works in two stages: the mode branch creates missing ad objects, handles the banner side
      // for the current displayMode and returns when this pass should show no full-screen ad; only
      // passes that get past it reach the show step after the branches.
      try
      {
         // autoMode is read once, so the setup branch and the final show step agree even if
         // setAutoMode runs during the call.
         int modeAux=autoMode;
         if (modeAux==1)
         {
            // initAdByType can leave bannerView null, for example when ads are turned off or no
            // position matches, so the setup is tried again on each pass.
            if (bannerView==null) initAdByType(1);
            if (interstitialAd==null) initAdByType(2);

            // Mode -1 only rotates the house image and never shows a full-screen ad.
            if (displayMode==-1)
            {
               setAdVisible(true);
               updateBannerImage();
               return;
            }
            // Mode 0 hides the ad area and stops before any load.
            if (displayMode==0)
            {
               setAdVisible(false);
               return;
            }
            if (displayMode==1)
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               // A stepped schedule: from 75 to 90 every multiple of 5 passes, from 91 to 114
               // every multiple of 3, from 115 to 149 every even value, and from 150 on every
               // value. With nativeRevenue 93 the pass goes on to the show step; with 94 it
               // returns; below 75 it always returns.
               if ((nativeRevenue>=75&&nativeRevenue<91&&nativeRevenue%5==0)
                   ||(nativeRevenue>=91&&nativeRevenue<115&&nativeRevenue%3==0)
                   ||(nativeRevenue>=115&&nativeRevenue<150&&nativeRevenue%2==0)
                   ||nativeRevenue>=150) ;
               else return;
            }
            else if (displayMode==2||displayMode==3||displayMode==4)
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               forceShow=false;
               // Example with percentThreshold 40 and maxCount 500: nativeRevenue 30 returns in
               // mode 2; in modes 3 and 4 it also returns with weightedCount 5 (30+200=230) but
               // goes on with weightedCount 12 (30+480=510).
               if (nativeRevenue<percentThreshold
                   &&((displayMode!=3&&displayMode!=4)
                      ||nativeRevenue+weightedCount*percentThreshold<maxCount)) return;
            }
            else if (displayMode==5||displayMode==6)
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               // Once set, forceShow stays true in modes 5 and 6, so later passes show a
               // full-screen ad even if the weighted total falls below maxCount.
               if (nativeRevenue+weightedCount*percentThreshold>=maxCount) forceShow=true;
               if (nativeRevenue<percentThreshold&&!forceShow) return;
            }
            else
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               // Any other displayMode shows a full-screen ad once nativeRevenue is at least 30.
               if (nativeRevenue>=30) ;
               else return;
            }
         }
         else if (modeAux==2)
         {
            // Same display decisions as the autoMode 1 branch, with a native loader (type 4) in
            // place of the banner and showNativeBanner in place of showBanner; the interstitial is
            // still used.
            if (nativeAdLoader==null) initAdByType(4);
            if (interstitialAd==null) initAdByType(2);

            if (displayMode==-1)
            {
               setAdVisible(true);
               updateBannerImage();
               return;
            }
            if (displayMode==0)
            {
               setAdVisible(false);
               return;
            }
            if (displayMode==1)
            {
               setAdVisible(true);
               if (!bannerLoaded) showNativeBanner();
               if ((nativeRevenue>=75&&nativeRevenue<91&&nativeRevenue%5==0)
                   ||(nativeRevenue>=91&&nativeRevenue<115&&nativeRevenue%3==0)
                   ||(nativeRevenue>=115&&nativeRevenue<150&&nativeRevenue%2==0)
                   ||nativeRevenue>=150) ;
               else return;
            }
            else if (displayMode==2||displayMode==3||displayMode==4)
            {
               setAdVisible(true);
               if (!bannerLoaded) showNativeBanner();
               forceShow=false;
               if (nativeRevenue<percentThreshold
                   &&((displayMode!=3&&displayMode!=4)
                      ||nativeRevenue+weightedCount*percentThreshold<maxCount)) return;
            }
            else if (displayMode==5||displayMode==6)
            {
               setAdVisible(true);
               if (!bannerLoaded) showNativeBanner();
               if (nativeRevenue+weightedCount*percentThreshold>=maxCount) forceShow=true;
               if (nativeRevenue<percentThreshold&&!forceShow) return;
            }
            else
            {
               setAdVisible(true);
               if (!bannerLoaded) showNativeBanner();
               if (nativeRevenue>=30) ;
               else return;
            }
         }
         else if (modeAux==3)
         {
            // Same display decisions as the autoMode 1 branch, but paired with the rewarded ad;
            // initAdByType(3) sets nothing up, so rewardedAd stays null unless it is set
            // elsewhere.
            if (bannerView==null) initAdByType(1);
            if (rewardedAd==null) initAdByType(3);

            if (displayMode==-1)
            {
               setAdVisible(true);
               updateBannerImage();
               return;
            }
            if (displayMode==0)
            {
               setAdVisible(false);
               return;
            }
            if (displayMode==1)
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               if ((nativeRevenue>=75&&nativeRevenue<91&&nativeRevenue%5==0)
                   ||(nativeRevenue>=91&&nativeRevenue<115&&nativeRevenue%3==0)
                   ||(nativeRevenue>=115&&nativeRevenue<150&&nativeRevenue%2==0)
                   ||nativeRevenue>=150) ;
               else return;
            }
            else if (displayMode==2||displayMode==3||displayMode==4)
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               forceShow=false;
               if (nativeRevenue<percentThreshold
                   &&((displayMode!=3&&displayMode!=4)
                      ||nativeRevenue+weightedCount*percentThreshold<maxCount)) return;
            }
            else if (displayMode==5||displayMode==6)
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               if (nativeRevenue+weightedCount*percentThreshold>=maxCount) forceShow=true;
               if (nativeRevenue<percentThreshold&&!forceShow) return;
            }
            else
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               if (nativeRevenue>=30) ;
               else return;
            }
         }
         else if (modeAux==4)
         {
            // Same display decisions again, with the native loader and the rewarded ad.
            if (nativeAdLoader==null) initAdByType(4);
            if (rewardedAd==null) initAdByType(3);

            if (displayMode==-1)
            {
               setAdVisible(true);
               updateBannerImage();
               return;
            }
            if (displayMode==0)
            {
               setAdVisible(false);
               return;
            }
            if (displayMode==1)
            {
               setAdVisible(true);
               if (!bannerLoaded) showNativeBanner();
               if ((nativeRevenue>=75&&nativeRevenue<91&&nativeRevenue%5==0)
                   ||(nativeRevenue>=91&&nativeRevenue<115&&nativeRevenue%3==0)
                   ||(nativeRevenue>=115&&nativeRevenue<150&&nativeRevenue%2==0)
                   ||nativeRevenue>=150) ;
               else return;
            }
            else if (displayMode==2||displayMode==3||displayMode==4)
            {
               setAdVisible(true);
               if (!bannerLoaded) showNativeBanner();
               forceShow=false;
               if (nativeRevenue<percentThreshold
                   &&((displayMode!=3&&displayMode!=4)
                      ||nativeRevenue+weightedCount*percentThreshold<maxCount)) return;
            }
            else if (displayMode==5||displayMode==6)
            {
               setAdVisible(true);
               if (!bannerLoaded) showNativeBanner();
               if (nativeRevenue+weightedCount*percentThreshold>=maxCount) forceShow=true;
               if (nativeRevenue<percentThreshold&&!forceShow) return;
            }
            else
            {
               setAdVisible(true);
               if (!bannerLoaded) showNativeBanner();
               if (nativeRevenue>=30) ;
               else return;
            }
         }
         else
         {
            // Any other autoMode is handled exactly like autoMode 1.
            if (bannerView==null) initAdByType(1);
            if (interstitialAd==null) initAdByType(2);

            if (displayMode==-1)
            {
               setAdVisible(true);
               updateBannerImage();
               return;
            }
            if (displayMode==0)
            {
               setAdVisible(false);
               return;
            }
            if (displayMode==1)
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               if ((nativeRevenue>=75&&nativeRevenue<91&&nativeRevenue%5==0)
                   ||(nativeRevenue>=91&&nativeRevenue<115&&nativeRevenue%3==0)
                   ||(nativeRevenue>=115&&nativeRevenue<150&&nativeRevenue%2==0)
                   ||nativeRevenue>=150) ;
               else return;
            }
            else if (displayMode==2||displayMode==3||displayMode==4)
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               forceShow=false;
               if (nativeRevenue<percentThreshold
                   &&((displayMode!=3&&displayMode!=4)
                      ||nativeRevenue+weightedCount*percentThreshold<maxCount)) return;
            }
            else if (displayMode==5||displayMode==6)
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               if (nativeRevenue+weightedCount*percentThreshold>=maxCount) forceShow=true;
               if (nativeRevenue<percentThreshold&&!forceShow) return;
            }
            else
            {
               setAdVisible(true);
               if (!bannerLoaded) showBanner();
               if (nativeRevenue>=30) ;
               else return;
            }
         }

         // Reached only when the mode branch did not return; the rewarded modes never request a
         // new ad here, while the interstitial path does.
         if (modeAux==3||modeAux==4)
         {
            try
            {
               if (!rewardedLoaded) return;
               yq rewardedAux=rewardedAd;
               if (rewardedAux==null) return;

               try
               {
                  // This instance goes into cont.r, then cont is passed to ra.Z1 and the activity,
                  // wrapped by ObjectWrapper, to ra.b0; a RemoteException from either call is
                  // logged and the method ends.
                  xq cont=rewardedAux.c;
                  cont.r=this;
                  jq ra=rewardedAux.a;
                  if (ra!=null)
                  {
                     try
                     {
                        ra.Z1(cont);
                        ra.b0(ObjectWrapper.wrap(activity));
                     }
                     catch (RemoteException ex)
                     {
                        h0_2.l("#007 Could not call remote method.", ex);
                     }
                  }
               }
               catch (Exception ex)
               {
                  ErrorLog.log("Error_MLGA_AdPubliAdapt:CargarAdIntersBonificado", Log.getStackTraceString(ex));
               }
            }
            catch (Exception ex)
            {
               ErrorLog.log("Error_MLGA_AdPubliAdapt:MostrarPubli_AdIntersBoni", Log.getStackTraceString(ex));
            }
         }
         else
         {
            try
            {
               // When an interstitial is ready it is shown and the method returns without a
               // reload; interstitialReady is not cleared here.
               if (interstitialReady)
               {
                  InterstitialAd interAux=interstitialAd;
                  if (interAux!=null)
                  {
                     try
                     {
                        interAux.show(activity);
                     }
                     catch (Exception ex)
                     {
                        ErrorLog.log("Error_MLGA_AdPubliAdapt:Publicar_AdInters", Log.getStackTraceString(ex));
                     }
                     return;
                  }
               }
               // Reached when nothing is ready, or when the flag is set but the ad object is null,
               // and then starts a new interstitial load.
               if (interstitialAdUnitId!=null) loadInterstitial();
            }
            catch (Exception ex)
            {
               ErrorLog.log("Error_MLGA_AdPubliAdapt:MostrarPubli_AdInters", Log.getStackTraceString(ex));
            }
         }
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:AutoMostrarPubli", Log.getStackTraceString(ex));
      }
   }

   /**
    * Changes the house image at most every 15000 ms. The first call records the time and decodes
    * image 0; later calls within the interval return early while an image is loaded. After the
    * interval the index moves on and wraps to 0, so with three URLs the order is 0, 1, 2, 0.
    */
   public final void updateBannerImage()
   {
      try
      {
         if (imageChangeTime==0)
         {
            imageChangeTime=System.currentTimeMillis();
            imageChanged=true;
         }
         else if ((System.currentTimeMillis()-imageChangeTime)>15000)
         {
            imageIndex++;
            imageChanged=true;
            // urlList must be set before this method runs; with a null list the exception is only
            // noted, and no image changes.
            if (imageIndex>=urlList.size) imageIndex=0;
            imageChangeTime=System.currentTimeMillis();
         }

         // Keep the current image until the rotation interval has passed
         if (!imageChanged&&currentImage!=null) return;

         // Counts each decode attempt, including attempts where the file is missing.
         imageShowCount++;
         imageChanged=false;

         String urlAux=urlList.get(imageIndex);
         // Images are stored under the last path segment of their URL, so a URL ending
         // "/img/a.png" is read from cacheDir plus "/a.png", the same name that the downloads in
         // initAutoAd use.
         String nameAux=urlAux.substring(urlAux.lastIndexOf('/')+1);
         String pathAux=cacheDir+"/"+nameAux;

         try
         {
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inSampleSize=1;
            // The old bitmap is recycled before the new decode; BitmapFactory.decodeFile returns
            // null for a missing or unreadable file, and the background is then built from that
            // null bitmap.
            if (currentImage!=null) currentImage.recycle();
            currentImage=BitmapFactory.decodeFile(pathAux, options);
         }
         catch (Exception ex)
         {
            ErrorLog.log("Error_MLGA_AdPubliAdapt:CambImagen", Log.getStackTraceString(ex));
         }

         if (activity==null) return;
         // The image is drawn as the background of bannerView.
         bannerView.setBackground(new BitmapDrawable(activity.getResources(), currentImage));
      }
      catch (Exception ex)
      {Log.getStackTraceString(ex); ErrorLog.noteError();}
   }

   /**
    * Reads the file written by saveAdList, whose format is "url1;url2,redir1;redir2": text before
    * the first comma gives cachedUrls and text after it gives cachedRedirUrls. A missing file
    * leaves cachedListLoaded unchanged, which is false on a fresh instance.
    */
   public final void loadCachedAdList()
   {
      try
      {
         File gestAutoPubliFile=new File(cacheDir+"/"+listFileName);
         if (gestAutoPubliFile.exists())
         {
            // The whole file is read, its length cast to int.
            String auxContenido=FileUtils.readText(gestAutoPubliFile, (int) gestAutoPubliFile.length());
            if (auxContenido!=null)
            {
               String[] gestAutoPubliUrls=auxContenido.split(",");

               if (gestAutoPubliUrls.length>=1) cachedUrls=gestAutoPubliUrls[0].split(";");
               if (gestAutoPubliUrls.length>=2) cachedRedirUrls=gestAutoPubliUrls[1].split(";");

               cachedListLoaded=true;
            }
            else cachedListLoaded=false;
         }
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:ExtListAP", Log.getStackTraceString(ex));
      }
   }

   /**
    * Removes periodicTask from the handler first, then releases each ad in its own try, so one
    * failure does not stop the others. If logging the first failure itself throws, the method
    * returns before any ad is released.
    */
   public final void destroy()
   {
      try
      {
         if (handler!=null) handler.removeCallbacks(periodicTask);
      }
      catch (Exception ex)
      {
         try
         {
            ErrorLog.log("Error_MyLibGApps_AdPubliAdaptive:Destruc1", Log.getStackTraceString(ex));
         }
         catch (Exception exc)
         {
            ErrorLog.log("Error_MyLibGApps_AdPubliAdaptive:Destruc", Log.getStackTraceString(exc));
            return;
         }
      }

      try
      {
         try
         {
            if (bannerView!=null)
            {
               // Only the AdView is destroyed; the interstitial, rewarded ad and native loader are
               // just dropped, so a later autoShowAd pass creates them anew.
               bannerView.destroy();
               bannerView=null;
            }
         }
         catch (Exception ex)
         {
            ErrorLog.log("Error_MyLibGApps_AdPubliAdaptive:Destruc2", Log.getStackTraceString(ex));
         }

         try
         {
            if (interstitialAd!=null)
            {
               interstitialAd=null;
            }
         }
         catch (Exception ex)
         {
            ErrorLog.log("Error_MyLibGApps_AdPubliAdaptive:Destruc3", Log.getStackTraceString(ex));
         }

         try
         {
            if (rewardedAd!=null)
            {
               rewardedAd=null;
            }
         }
         catch (Exception ex)
         {
            ErrorLog.log("Error_MyLibGApps_AdPubliAdaptive:Destruc4", Log.getStackTraceString(ex));
         }

         try
         {
            if (nativeAdLoader!=null)
            {
               nativeAdLoader=null;
            }
         }
         catch (Exception ex)
         {
            ErrorLog.log("Error_MyLibGApps_AdPubliAdaptive:Destruc5", Log.getStackTraceString(ex));
         }
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MyLibGApps_AdPubliAdaptive:Destruc", Log.getStackTraceString(ex));
      }
   }

   /**
    * Writes the lists in the format loadCachedAdList reads: URLs ["a","b"] with links ["x","y"]
    * give "a;b,x;y", and an empty list gives ",". redirUrlList must have at least as many entries
    * as urlList, or the write is skipped and the error logged.
    */
   public final void saveAdList()
   {
      try
      {
         File dirFile=new File(cacheDir);
         // Creates cacheDir when missing, so the first save on a device succeeds.
         if (!dirFile.exists()) dirFile.mkdirs();
         File gestAutoPubliFile=new File(cacheDir+"/"+listFileName);

         String sAux="";
         String sAux2="";
         for (int i=0; i<urlList.size; i++)
         {
            if (i==urlList.size-1)
            {
               sAux+=urlList.get(i);
               sAux2+=redirUrlList.get(i);
            }
            else
            {
               sAux+=urlList.get(i)+";";
               sAux2+=redirUrlList.get(i)+";";
            }
         }

         FileUtils.writeText(sAux+","+sAux2, gestAutoPubliFile);
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:GuardListAP", Log.getStackTraceString(ex));
      }
   }

   /**
    * Blocks in retryRequest until each response arrives, so it must run off the main thread.
    * Online, it fetches the list, starts downloads of images not cached yet and saves the list;
    * offline, it rebuilds the lists from the saved file and starts no download.
    */
   public final void initAutoAd()
   {
      PetHttpListener pet=null;
      try
      {
         // The cached list is read first, because both the offline fallback and the skip-download
         // check below depend on it.
         loadCachedAdList();

         if (activity!=null) NetworkState.check(activity);

         NetworkState.pendingChecks=0;
         // pendingChecks is reset before connected decides between the network path and the cache.
         if (NetworkState.connected)
         {
            // Up to four attempts, in retryRequest mode order 0 to 3. With protocolMode 1 that is
            // https primary, https secondary, https primary, https secondary.
            pet=new PetHttpListener(2, this);
            // The first request always goes out, the fallbacks only while no valid response has arrived
            for (int i=0; i<=3&&(i==0||!isValidResponse(pet)); i++)
            {
               // Each call blocks until its response is in, so isValidResponse judges the response
               // to the attempt just made.
               retryRequest(pet, i);
            }
         }
         else if (!cachedListLoaded) return;
         else
         {
            // Offline with a cache: urlList and redirUrlList are rebuilt pair by pair from the
            // saved arrays; an index missing from either array throws into the empty catch and
            // that pair is skipped.
            int sizeAux=cachedUrls.length;
            urlList=new StringListHolder();
            redirUrlList=new StringListHolder();

            for (int i=0; i<sizeAux; i++)
            {
               try
               {
                  urlList.add(cachedUrls[i]);
                  redirUrlList.add(cachedRedirUrls[i]);
               }
               catch (Exception ex) {}
            }
            return;
         }

         // The two tag names looked up in each parsed entry: the image URL and its redirect link.
         String[] etiquetas={"UrlAutoPubli", "RedirUrlAutoPubli"};
         XmlParser iXml=null;

         try
         {
            // The body must be non-empty and must not start with "-"; otherwise the current lists
            // are kept.
            if ((pet.getBodyText())!=null&&(pet.getBodyText().length()>=1)&&!(pet.getBodyText()).equals("")&&!(pet.getBodyText()).substring(0, 1).equals("-"))
            {
               iXml=new XmlParser(xmlRootTag, etiquetas);

               try
               {
                  // A parse failure is logged but whatever entries the parser holds are still read
                  // below.
                  iXml.parse(pet.getBodyText());
               }
               catch (Exception ex)
               {
                  ErrorLog.log("Error_ML:Lista_ListXml:LeerXml", Log.getStackTraceString(ex));
               }

               HashMap[] entriesAux=(HashMap[]) iXml.entries;
               if (entriesAux!=null&&entriesAux.length>=1)
               {
                  int sizeAux=entriesAux.length;
                  // The lists are replaced only when at least one entry was parsed.
                  urlList=new StringListHolder();
                  redirUrlList=new StringListHolder();

                  for (int i=0; i<sizeAux; i++)
                  {
                     String urlAux;
                     try
                     {
                        // URL and link are added together, keeping the two lists parallel by
                        // index.
                        urlList.add((String) entriesAux[i].get(etiquetas[0]));
                        redirUrlList.add((String) entriesAux[i].get(etiquetas[1]));
                        urlAux=(String) entriesAux[i].get(etiquetas[0]);
                     }
                     catch (Exception ex)
                     {
                        continue;
                     }

                     // Skip the download when the same image is already cached
                     try
                     {
                        if (cachedListLoaded&&cachedUrls.length>i&&urlAux.equals(cachedUrls[i])&&cachedFileExists(urlAux))
                        {
                           continue;
                        }
                     }
                     catch (Exception ex)
                     {
                        ErrorLog.log("Error_MLGA_AdPubliAdapt:VerifDescAP", Log.getStackTraceString(ex));
                        continue;
                     }

                     FileUtils file=null;
                     String pfx="";
                     String suf="";
                     String name="";
                     try
                     {
                        // The URL is split at its last ".one/": pfx runs up to and including
                        // ".one", suf from the following "/" to the last "/", and name is the last
                        // segment. For a URL ending ".one/img/a.png", suf is "/img" and name
                        // "a.png", and the request below joins them back into the same URL. A URL
                        // without a "/" throws and is skipped.
                        pfx=urlAux.substring(0, urlAux.lastIndexOf(".one/")+4);
                        suf=urlAux.substring(urlAux.lastIndexOf(".one/")+4, urlAux.lastIndexOf('/'));
                        name=urlAux.substring(urlAux.lastIndexOf('/')+1);

                        file = new FileUtils();
                     }
                     catch (Exception ex)
                     {
                        ErrorLog.log("Error_MLGA_AdPubliAdapt:DescAP", Log.getStackTraceString(ex));
                        continue;
                     }

                     try
                     {
                        // Each download runs on its own thread and saves to cacheDir under name;
                        // initAutoAd does not wait for them.
                        new Thread(new DescFileTask(file, "GET "+pfx+suf+"/"+name, cacheDir, name)).start();
                     }
                     catch (Exception ex)
                     {
                        ErrorLog.log("Error_MLG.Net->BasicPetHttp:Hilo_LinkDescFileRed", Log.getStackTraceString(ex));
                     }
                  }

                  // The list is saved as soon as downloads start, so the cached list can name
                  // images whose files have not arrived yet; cachedFileExists covers that case on
                  // the next run.
                  saveAdList();
               }
            }
         }
         catch (Exception ex)
         {
            ErrorLog.log("Error_MLGA_AdPubliAdapt:IniCargGestAutoPubli->Xml", Log.getStackTraceString(ex));
         }

      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:IniCargGestAutoPubli", Log.getStackTraceString(ex));
      }
   }

   /**
    * Each call adds one to earnedRewardCount, which buildAnalyticsString sends without a baseline.
    */
   @Override
   public final void onUserEarnedReward()
   {
      earnedRewardCount++;
   }

   /**
    * Needs both a container and an id; createBannerView only builds the view, and the first
    * request goes out from showBanner.
    */
   public final void initBannerAd(FrameLayout cont, String id)
   {
      try
      {
         bannerContainer=cont;
         bannerAdUnitId=id;

         if (bannerAdUnitId!=null&&bannerContainer!=null)
         {
            createBannerView();
         }
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:Ini_AdBanner", Log.getStackTraceString(ex));
      }
   }

   /**
    * Stores the container even though no loader is built without an id; showNativeBanner later
    * needs both to rebuild a missing loader.
    */
   public final void initNativeBannerAd(FrameLayout cont, String id)
   {
      try
      {
         nativeContainer=cont;
         nativeAdUnitId=id;

         // Only the id is needed here; the container is stored but createNativeAdLoader does not use it.
         if (nativeAdUnitId!=null)
         {
            createNativeAdLoader();
         }
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:Ini_AdNativeBanner", Log.getStackTraceString(ex));
      }
   }

   // type 1: banner, 2: interstitial, 3: rewarded interstitial (nothing to set up here), 4: native banner
   public final void initAdByType(int type)
   {
      // Type 1 and type 4 pick a container by position; the banner can use either container, while
      // both native position branches use R.id.AdPubliAbajo.
      try
      {
         // With ads freed by the licence or the promo days nothing is set up, but sendRealtimeInfo(1) below still runs.
         if (!(updateManager.libPubliActive||updateManager.promoActive))
         {
            if (type==1)
            {
               // adPositionMode 0, or 2 with hostActivity.adPosition 0, uses R.id.AdPubliArriba
               // and stores "1" under UltPosInterfazPubli; mode 1, or 2 with adPosition 1, uses
               // R.id.AdPubliAbajo and stores "0". Any other combination creates no banner.
               if (LanguageTranslatorFast_Activity.appManager.adPositionMode==0
                   ||(LanguageTranslatorFast_Activity.appManager.adPositionMode==2
                      &&(updateManager.hostActivity.adPosition==0)))
               {
                  // An adUnitVariant other than 1 or 2 creates no banner, but the position setting
                  // below is still stored.
                  if (adUnitVariant==1)
                  {
                     initBannerAd((FrameLayout) updateManager.hostActivity
                                  .findViewById(R.id.AdPubliArriba),
                                  updateManager.hostActivity.getResources()
                                  .getString(R.string.AdPubli_Banner_id));
                  }
                  else if (adUnitVariant==2)
                  {
                     initBannerAd((FrameLayout) updateManager.hostActivity
                                  .findViewById(R.id.AdPubliArriba),
                                  updateManager.hostActivity.getResources()
                                  .getString(R.string.AdPubli_Banner_id2));
                  }

                  try
                  {
                     if (LanguageTranslatorFast_Activity.appManager.settings!=null)
                     {
                        LanguageTranslatorFast_Activity.appManager.settings.put("UltPosInterfazPubli", "1");
                     }
                  }
                  catch (Exception ex)
                  {
                     ErrorLog.log("Error:VerifGAIni:IniAdView->InsertValor1", Log.getStackTraceString(ex));
                  }
               }
               else
               {
                  if (LanguageTranslatorFast_Activity.appManager.adPositionMode==1
                      ||(LanguageTranslatorFast_Activity.appManager.adPositionMode==2
                         &&(updateManager.hostActivity.adPosition==1)))
                  {
                     if (adUnitVariant==1)
                     {
                        initBannerAd((FrameLayout) updateManager.hostActivity
                                     .findViewById(R.id.AdPubliAbajo),
                                     updateManager.hostActivity.getResources()
                                     .getString(R.string.AdPubli_Banner_id));
                     }
                     else if (adUnitVariant==2)
                     {
                        initBannerAd((FrameLayout) updateManager.hostActivity
                                     .findViewById(R.id.AdPubliAbajo),
                                     updateManager.hostActivity.getResources()
                                     .getString(R.string.AdPubli_Banner_id2));
                     }

                     try
                     {
                        if (LanguageTranslatorFast_Activity.appManager.settings!=null)
                        {
                           LanguageTranslatorFast_Activity.appManager.settings.put("UltPosInterfazPubli", "0");
                        }
                     }
                     catch (Exception ex)
                     {
                        ErrorLog.log("Error:VerifGAIni:IniAdView->InsertValor2", Log.getStackTraceString(ex));
                     }
                  }
               }
            }
            else if (type==2)
            {
               // The interstitial id does not depend on adUnitVariant.
               String AdPubli_Inters_id2=updateManager.hostActivity.getResources()
                                         .getString(R.string.AdPubli_Inters_id);
               // Any non-null id starts a load right away, and autoShowAd shows it on a later pass
               // once interstitialReady is set.
               try
               {
                  interstitialAdUnitId=AdPubli_Inters_id2;
                  if (interstitialAdUnitId!=null)
                  {
                     loadInterstitial();
                  }
               }
               catch (Exception ex)
               {
                  ErrorLog.log("Error_MLGA_AdPubliAdapt:Ini_AdInters", Log.getStackTraceString(ex));
               }

            }
            else if (type==4)
            {
               // No position setting is stored for the native banner, unlike the banner branch.
               if (LanguageTranslatorFast_Activity.appManager.adPositionMode==0
                   ||(LanguageTranslatorFast_Activity.appManager.adPositionMode==2
                      &&(updateManager.hostActivity.adPosition==0)))
               {
                  if (adUnitVariant==1)
                  {
                     initNativeBannerAd((FrameLayout) updateManager.hostActivity
                                        .findViewById(R.id.AdPubliAbajo),
                                        updateManager.hostActivity.getResources()
                                        .getString(R.string.AdPubli_BannerNative_id));
                  }
                  else if (adUnitVariant==2)
                  {
                     initNativeBannerAd((FrameLayout) updateManager.hostActivity
                                        .findViewById(R.id.AdPubliAbajo),
                                        updateManager.hostActivity.getResources()
                                        .getString(R.string.AdPubli_BannerNative_id2));
                  }
               }
               else if (LanguageTranslatorFast_Activity.appManager.adPositionMode==1
                        ||(LanguageTranslatorFast_Activity.appManager.adPositionMode==2
                           &&(updateManager.hostActivity.adPosition==1)))
               {
                  if (adUnitVariant==1)
                  {
                     initNativeBannerAd((FrameLayout) updateManager.hostActivity
                                        .findViewById(R.id.AdPubliAbajo),
                                        updateManager.hostActivity.getResources()
                                        .getString(R.string.AdPubli_BannerNative_id));
                  }
                  else if (adUnitVariant==2)
                  {
                     initNativeBannerAd((FrameLayout) updateManager.hostActivity
                                        .findViewById(R.id.AdPubliAbajo),
                                        updateManager.hostActivity.getResources()
                                        .getString(R.string.AdPubli_BannerNative_id2));
                  }
               }
            }
         }
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error:VerifGAIni:ResulFinSincroServUltVersApp->ListenerAdPubli", Log.getStackTraceString(ex));
      }

      try
      {
         // Only banner and native setup report to analytics; types 2 and 3 do not.
         if (type == 1 || type == 4) updateManager.hostActivity.sendRealtimeInfo(1);
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_LanguageTranslatorFast:IniAdView->MyAnalyticsApp 1", Log.getStackTraceString(ex));
      }
   }

   /**
    * Showing needs an ad object and bannerContainer; hiding needs only bannerContainer, so the
    * area can be hidden before any ad exists. The native loader counts as an ad object but only
    * the AdView itself is made visible or hidden.
    */
   public final void setAdVisible(boolean visible)
   {
      try
      {
         if ((bannerView!=null||nativeAdLoader!=null)&&bannerContainer!=null)
         {
            if (visible)
            {
               bannerContainer.setVisibility(View.VISIBLE);
               if (bannerView!=null)
               {
                  bannerView.setVisibility(View.VISIBLE);
               }
            }
            else
            {
               bannerContainer.setVisibility(View.GONE);
               if (bannerView!=null)
               {
                  bannerView.setVisibility(View.GONE);
               }
            }
         }
         else if (bannerContainer!=null)
         {
            if (!visible)
            {
               bannerContainer.setVisibility(View.GONE);
            }
         }
      }
      catch (Exception ex)
      {Log.getStackTraceString(ex); ErrorLog.noteError();}
   }

   public final void showBanner()
   {
      try
      {
         // A negative displayMode, such as -1, matches neither branch, so this does nothing.
         if (displayMode>0)
         {
            if (bannerView!=null)
            {
               // Reload at most every 25 seconds
               if ((bannerLoadTime>-1)&&((System.currentTimeMillis()-bannerLoadTime)>=25000))
               {
                  // With bannerLoadTime set, a request goes out only 25000 ms or more after it: 10
                  // seconds later nothing happens, 30 seconds later a new ad is requested.
                  bannerView.loadAd(new AdRequest.Builder().build());
               }
               else if (bannerLoadTime<0)
               {
                  bannerView.loadAd(new AdRequest.Builder().build());
               }
            }
            else if (bannerAdUnitId!=null&&bannerContainer!=null)
            {
               // createBannerView only builds the view; the request goes out on a later call.
               createBannerView();
            }

            // The area is shown even while no ad has loaded yet.
            setAdVisible(true);
         }
         else if (displayMode==0)
         {
            setAdVisible(false);
         }
      }
      catch (Exception ex)
      {Log.getStackTraceString(ex); ErrorLog.noteError();}
   }

   public final void showNativeBanner()
   {
      try
      {
         if (displayMode>0)
         {
            if (nativeAdLoader!=null)
            {
               // Reload at most every 25 seconds
               if ((nativeLoadTime>-1)&&((System.currentTimeMillis()-nativeLoadTime)>=25000))
               {
                  // Same 25000 ms spacing as the banner, measured from nativeLoadTime.
                  nativeAdLoader.loadAd(new AdRequest.Builder().build());
               }
               else if (nativeLoadTime<0)
               {
                  nativeAdLoader.loadAd(new AdRequest.Builder().build());
               }
            }
            else if (nativeAdUnitId!=null&&nativeContainer!=null)
            {
               // Rebuilds the loader only when both id and container are stored; the first request
               // goes out on a later call.
               createNativeAdLoader();
            }

            setAdVisible(true);
         }
         else if (displayMode==0)
         {
            setAdVisible(false);
         }
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:MostrarPubli_AdNativeBanner", Log.getStackTraceString(ex));
      }
   }

   /**
    * Needs bannerContainer and bannerAdUnitId to be set; an existing AdView is destroyed and
    * replaced so the container never holds two. Ad events go to AdEventAdapter with code 0 (the
    * native loader uses 1) and clicks to BannerClickListener with code 4.
    */
   public final void createBannerView()
   {
      Activity act=activity;

      try
      {
         if (bannerView!=null)
         {
            bannerView.destroy();
            bannerView=null;
         }

         bannerView=new AdView(act);

         bannerView.setAdUnitId(bannerAdUnitId);
         // Clears the container before adding the new view, since the native path may have put
         // other views there.
         bannerContainer.removeAllViews();
         bannerContainer.addView(bannerView);

         bannerView.setAdListener(new AdEventAdapter(this, 0));
         bannerView.setOnClickListener(new BannerClickListener(4, this));

         // Adaptive banner width in dp, from the container or else the screen width
         int adWidth=360;
         try
         {
            Display displ=act.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics=new DisplayMetrics();
            displ.getRealMetrics(outMetrics);
            float density=outMetrics.density;
            float widthPixels=bannerContainer.getWidth();
            // A container not laid out yet reports width 0, so the screen width is used; for
            // example 1080 px at density 2.75 gives a width of 392 dp. If measuring throws, the
            // default of 360 dp stays.
            if (widthPixels==0) widthPixels=outMetrics.widthPixels;
            adWidth=(int) (widthPixels/density);
         }
         catch (Exception ex)
         {Log.getStackTraceString(ex); ErrorLog.noteError();}


         // Anchored adaptive size for the current orientation, computed from the width in dp.
         bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, adWidth));
      }
      catch (Exception ex)
      {Log.getStackTraceString(ex); ErrorLog.noteError();}
   }

   /**
    * Starts a new interstitial load on each call; the result goes to AdLoadCallback with this
    * instance, and nothing here changes interstitialReady or interstitialAd.
    */
   public final void loadInterstitial()
   {
      try
      {
         AdRequest adRequest=new AdRequest.Builder().build();

         InterstitialAd.load(activity, interstitialAdUnitId, adRequest,
                   new AdLoadCallback(this));
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:CargarAdInters", Log.getStackTraceString(ex));
      }
   }

   /**
    * Builds the loader through the consent controller held by ClientSingletons; a null activity
    * makes Preconditions.checkNotNull throw, which is logged, leaving nativeAdLoader as it was.
    */
   public final void createNativeAdLoader()
   {
      try
      {
         Activity act=activity;
         String id=nativeAdUnitId;
         Preconditions.checkNotNull(act, "context cannot be null");

         app.ads2.ConsentController controller=app.ads2.ClientSingletons.instance.consentController;
         yl opt = new yl();

         // The builder comes from k2.j_2 with the controller, activity, id and a new yl, and is
         // cast to f0_2.
         f0_2 loaderBuilder=(f0_2) new k2.j_2(controller, act, id, opt).d(act, false);

         try
         {
            // A RemoteException when adding the loaded-ad listener (NativeAdLoadedListener, code
            // 29) is logged and the build continues.
            loaderBuilder.Q1(new wi(1, new NativeAdLoadedListener(29, this)));
         }
         catch (RemoteException ex)
         {
            h0_2.k("Failed to add google native ad listener", ex);
         }

         try
         {
            // Ad events go to AdEventAdapter with code 1, wrapped in y2_2; a failure here is also
            // logged without stopping the build.
            loaderBuilder.V3(new y2_2(new AdEventAdapter(this,
                                               1)));
         }
         catch (RemoteException ex)
         {
            h0_2.k("Failed to set AdListener.", ex);
         }

         AdLoader adLoader=null;
         try
         {
            adLoader=new AdLoader(act, loaderBuilder.c());
         }
         catch (RemoteException ex)
         {
            h0_2.h("Failed to build AdLoader.", ex);
            // On a build failure an AdLoader on n2_2 is stored instead, so nativeAdLoader is not
            // left null and showNativeBanner does not keep rebuilding it.
            adLoader=new AdLoader(act, new n2_2(new o2_2()));
         }

         nativeAdLoader=adLoader;
      }
      catch (Exception ex)
      {ErrorLog.log("Error_MLGA_AdPubliAdapt:PreCargar_AdNativeBanner", Log.getStackTraceString(ex));}
   }

   /**
    * Opens the link paired with the image on screen through an ACTION_VIEW intent; redirUrlList
    * must be filled, and any failure, including no app to handle the link, is logged.
    */
   public final void openRedirectUrl()
   {
      try
      {
         redirectCount++;
         Intent abrirWeb=new Intent(Intent.ACTION_VIEW);
         abrirWeb.setData(Uri.parse(redirUrlList.get(imageIndex)));
         activity.startActivity(abrirWeb);
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:RedirUrlAutoPubli", Log.getStackTraceString(ex));
      }
   }

   /**
    * Uses the same naming as the downloads and updateBannerImage: the last path segment under
    * cacheDir. Any exception is logged and gives false.
    */
   public final boolean cachedFileExists(String url)
   {
      boolean exists=false;
      try
      {
         String name=url.substring(url.lastIndexOf('/')+1);
         File imgFile=new File(cacheDir+"/"+name);
         exists=imgFile.exists();
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:VerifFile", Log.getStackTraceString(ex));
      }

      return exists;
   }

   // Sends the request and blocks until the response callback clears waitingResponse
   public final void retryRequest(PetHttpListener pet, int mode)
   {
      // Each call makes one attempt; initAutoAd decides whether to call it again through
      // isValidResponse.
      try
      {
         // The request line is "GET " followed by the full URL, the same form that DescFileTask
         // receives in initAutoAd.
         String pfx="http://";
         String url="GET ";
         // Modes 0 and 2 use primaryUrl, 1 and 3 use secondaryUrl. Modes 0 and 1 take https when
         // protocolMode is 1, modes 2 and 3 when it is 0 or 1, so https never falls back to http.
         // Any other protocolMode keeps http throughout.
         if (mode==0)
         {
            if (protocolMode==1) pfx="https://";
            url+=pfx+primaryUrl+requestPath;
         }
         else if (mode==1)
         {
            if (protocolMode==1) pfx="https://";
            url+=pfx+secondaryUrl+requestPath;
         }
         else if (mode==2)
         {
            if (protocolMode==0||protocolMode==1) pfx="https://";
            url+=pfx+primaryUrl+requestPath;
         }
         else
         {
            if (protocolMode==0||protocolMode==1) pfx="https://";
            url+=pfx+secondaryUrl+requestPath;
         }

         // Set before send, so a response that arrives at once still clears it; then polled every
         // 333 ms, and the loop has no time limit of its own.
         waitingResponse=true;
         pet.configure(3500, 35000, url, null);
         while (waitingResponse) SystemClock.sleep(333);
      }
      catch (Exception ex)
      {
         ErrorLog.log("Error_MLGA_AdPubliAdapt:VolverSolicitarAutoPubli", Log.getStackTraceString(ex));
      }
   }

}
