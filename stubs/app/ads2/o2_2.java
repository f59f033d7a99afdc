// Stand-in for Google Mobile Ads internals: the AdLoader builder (keeps the listeners it is given).
package app.ads2;

import com.google.android.gms.internal.ads.wi;

public final class o2_2 implements f0_2 {
    public wi nativeListener;
    public y2_2 adListener;

    @Override
    public void Q1(wi nativeListener) {
        this.nativeListener = nativeListener;
    }

    @Override
    public void V3(y2_2 adListener) {
        this.adListener = adListener;
    }

    @Override
    public n2_2 c() {
        return new n2_2(this);
    }
}
