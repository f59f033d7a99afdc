// Stand-in for Google Mobile Ads internals: a media item's extra list (ExoPlayer copy).
package com.google.android.gms.internal.ads;

public final class ez0 {
}
