package ads;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/* Fin de la inicializacion del SDK de anuncios */
public final class MobileAdListener implements MobileAds.OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete() {
        Log.d("MobileAds", "IniMobileAds");
    }
}
