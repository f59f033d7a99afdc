// Stand-in for Google Mobile Ads: NativeAdView (a FrameLayout that keeps its asset views and its ad).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.wn;

public class NativeAdView extends FrameLayout {
    public View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, storeView, advertiserView;
    public wn nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These setters only keep the view, while the library's NativeAdView also registers each one
     * as an asset view with the SDK.
     */
    public void setHeadlineView(View v) { headlineView = v; }
    public void setBodyView(View v) { bodyView = v; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public void setIconView(View v) { iconView = v; }
    public void setPriceView(View v) { priceView = v; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public void setStoreView(View v) { storeView = v; }
    public void setAdvertiserView(View v) { advertiserView = v; }

    public View getBodyView() { return bodyView; }
    public View getCallToActionView() { return callToActionView; }
    public View getIconView() { return iconView; }
    public View getPriceView() { return priceView; }
    public View getStarRatingView() { return starRatingView; }
    public View getStoreView() { return storeView; }
    public View getAdvertiserView() { return advertiserView; }

    /**
     * Only stores the ad, while the library also binds it to the view for click and impression
     * tracking.
     */
    public void setNativeAd(wn nativeAd) {
        this.nativeAd = nativeAd;
    }
}
