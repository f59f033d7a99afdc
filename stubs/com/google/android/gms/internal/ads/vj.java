// Stand-in for Google Mobile Ads internals: a media item's local configuration (ExoPlayer copy).
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.List;

public final class vj {
    public final Uri uri;
    public final List streamKeys;
    public final ez0 extras;

    public vj(Uri uri, List streamKeys, ez0 extras) {
        this.uri = uri;
        this.streamKeys = streamKeys;
        this.extras = extras;
    }
}
