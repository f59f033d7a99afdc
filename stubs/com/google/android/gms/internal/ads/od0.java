// Stand-in for Google Mobile Ads internals: AppOpenAdLoadCallback.
package com.google.android.gms.internal.ads;

import callbacks.AdHolder;

public abstract class od0 extends AdHolder {
}
