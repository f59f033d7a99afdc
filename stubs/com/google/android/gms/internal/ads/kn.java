// Stand-in for Google Mobile Ads internals: media item (ExoPlayer copy).
package com.google.android.gms.internal.ads;

public final class kn {
    public final String mediaId;
    public final kd clipping;
    public final vj localConfiguration;
    public final qi liveConfiguration;
    public final vq mediaMetadata;
    public final bl metadata;

    public kn(String mediaId, kd clipping, vj localConfiguration, qi liveConfiguration, vq mediaMetadata, bl metadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.metadata = metadata;
    }
}
