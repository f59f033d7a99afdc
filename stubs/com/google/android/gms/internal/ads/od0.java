// Stand-in for Google Mobile Ads internals: AppOpenAdLoadCallback.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class od0 extends AdLoadCallback {
}
