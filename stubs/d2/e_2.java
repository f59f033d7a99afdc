// Stand-in for Google Mobile Ads: AdLoader (native ads).
package d2;

import android.content.Context;

import app.ads2.n2_2;

public final class e_2 {
    public final n2_2 loader;

    public e_2(Context context, n2_2 loader) {
        this.loader = loader;
    }

    public void a(f_2 request) {
        loader.load(request);
    }
}
