// Stand-in for Google Mobile Ads internals: a media item's live configuration (ExoPlayer copy).
package com.google.android.gms.internal.ads;

public final class qi {
}
