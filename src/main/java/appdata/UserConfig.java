package appdata;

import android.content.IntentFilter;
import android.os.IBinder;

import com.google.android.gms.internal.ads.u51;

import app.ui.DataHolder;

/* Opciones del usuario: el mapa ordenado de DataHolder con los valores por defecto de la app.
   Los demas papeles de DataHolder no se usan aqui. */
public class UserConfig extends DataHolder {

    public final String appName;
    public boolean syncStatus = false;

    public UserConfig(String appName, String[] keys, String[] values) {
        super(keys, values);
        this.appName = appName;
    }

    /* Llamado al recibir la respuesta del servidor de sincronizacion */
    public void refresh() {
        this.syncStatus = true;
    }

    public IntentFilter createFilter() {
        return null;
    }

    public int getMode() {
        return 0;
    }

    public Object createFromBinder(IBinder binder) {
        return null;
    }

    public void onReset() {
    }

    public u51 createCipher(int mode, byte[] key) {
        return null;
    }
}
