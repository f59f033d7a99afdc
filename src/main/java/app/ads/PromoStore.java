/*
 * Keeps the state of two promotion slots, each a status and a day of the year, in a
 * colon-separated .AdPromo file under dir, with a copy under dirCpSeg. The constructor loads the
 * file at once and restores it from the copy when it is missing. verificarEstPromo then ages and
 * promotes the slots and decides eligibility. Every change goes through guardarPromo, which
 * rewrites both files.
 */
package app.ads;

import android.util.Log;

import files.FileUtils;

import java.io.File;
import java.util.Calendar;

import logging.ErrorLog;

// Estado de la promo (anuncio especial), guardado en .AdPromo con una copia de seguridad
public final class PromoStore {
    public final String dir, dirCpSeg;
    /**
     * True once the main file exists and was read, or was just written; verificarEstPromo does
     * nothing while it is false.
     */
    public boolean loaded = false;
    public boolean promoEligible = false;
    public boolean puedeVerPromo = true;
    public boolean verPromo = true;
    public int firstStatus = 0;
    public int secondStatus = 0;
    public int firstDay = 0;
    public int secondDay = 0;


    public PromoStore(String dirPromo, String dirCpSeg) {
        this.dir = dirPromo;
        this.dirCpSeg = dirCpSeg;
        cargarFilePromo();
    }

    public final void cargarFilePromo() {
        try {
            File promo = new File(dir, ".AdPromo");
            if (promo.exists()) {
                long length = promo.length();
                if (length > 0L) {
                    String txt = FileUtils.readText(promo, (int) length);
                    if (txt != null) {
                        String[] datos = txt.split(":");
                        // Fields are read in order, and any missing trailing ones keep their
                        // current values; for example "1:0" sets only the two statuses. A parse
                        // error in the first three fields aborts the read and is logged, leaving
                        // loaded unchanged.
                        if (datos.length >= 1) firstStatus = Integer.parseInt(datos[0]);
                        if (datos.length >= 2) secondStatus = Integer.parseInt(datos[1]);
                        if (datos.length >= 3) firstDay = Integer.parseInt(datos[2]);
                        if (datos.length >= 4) {
                            try {
                                secondDay = Integer.parseInt(datos[3]);
                            } catch (Exception e) {
                                // El último valor puede llevar un carácter final de más
                                secondDay = Integer.parseInt(datos[3].substring(0, datos[3].length() - 1));
                            }
                        }
                    }
                }
                // An existing but empty file still counts as loaded, with all values left as they
                // were.
                loaded = true;
            } else {
                loaded = false;
                // The main file is missing, so the backup is tried; the state is reloaded only if
                // the copy succeeded.
                verifCpSeg();
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MyLibGApps_AdPromo:CargarFilePromo", Log.getStackTraceString(e));
        }
    }

    public final void guardarPromo() {
        try {
            int hoy = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // Any slot with status 2 is stamped with today's day of year on every save, so a save
            // made for one slot also moves the other active slot's day to today. For example,
            // firstStatus 2 on day 40 with secondStatus 0 and secondDay 0 writes 2:0:40:0.
            if (firstStatus == 2) firstDay = hoy;
            if (secondStatus == 2) secondDay = hoy;

            File promoFile = new File(dir, ".AdPromo");
            String contenido;
            if (promoFile.exists()) {
                contenido = firstStatus + ":" + secondStatus + ":" + firstDay + ":" + secondDay;
            } else {
                File carpeta = new File(dir);
                if (!carpeta.isDirectory()) carpeta.mkdirs();
                promoFile.createNewFile();
                contenido = firstStatus + ":" + secondStatus + ":" + firstDay + ":" + secondDay;
            }
            FileUtils.writeText(contenido, promoFile);
            loaded = true;
            // The backup is rewritten after every successful main save, so both files hold the
            // same line.
            guardarPromoCpSeg();
        } catch (Exception e) {
            ErrorLog.log("Error_MyLibGApps_AdPromo:GuardarPromo", Log.getStackTraceString(e));
        }
    }

    public final void guardarPromoCpSeg() {
        try {
            File respaldo = new File(dirCpSeg, ".AdPromo");
            String contenido;
            if (respaldo.exists()) {
                contenido = firstStatus + ":" + secondStatus + ":" + firstDay + ":" + secondDay;
            } else {
                File carpeta = new File(dirCpSeg);
                if (!carpeta.isDirectory()) carpeta.mkdirs();
                respaldo.createNewFile();
                contenido = firstStatus + ":" + secondStatus + ":" + firstDay + ":" + secondDay;
            }
            FileUtils.writeText(contenido, respaldo);
        } catch (Exception e) {
            ErrorLog.log("Error_MyLibGApps_AdPromo:GuardarPromoCpSeg", Log.getStackTraceString(e));
        }
    }

    public final void verifCpSeg() {
        try {
            File respaldo = new File(dirCpSeg, ".AdPromo");
            if (respaldo.exists()) {
                FileUtils mlg_files = new FileUtils();
                String rutaDestino = dir + "/.AdPromo";
                boolean copiado = false;
                try {
                    File destino = new File(rutaDestino);
                    if (!destino.exists()) {
                        FileUtils.createFile(rutaDestino);
                    }
                    // copiado stays false on any failure, so a failed copy never triggers a
                    // reload.
                    copiado = respaldo.exists() && mlg_files.copyFile(respaldo, destino);
                } catch (Exception e) {
                    ErrorLog.log("Error_MLG_Files:CpFile 4", Log.getStackTraceString(e));
                }
                if (copiado) {
                    cargarFilePromo();
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MyLibGApps_AdPromo:VerifCpSeg", Log.getStackTraceString(e));
        }
    }

    public final boolean verificarEstPromo() {
        try {
            if (loaded) {
                // Both slots at -1 turn off promotion and both viewing flags, which makes
                // verVerPromo return false.
                if (firstStatus == -1 && secondStatus == -1) {
                    promoEligible = false;
                    puedeVerPromo = false;
                    verPromo = false;
                } else {
                    int hoy = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    boolean diasOK = false;
                    // Pasados más de 5 días (contando el cambio de año) la promo se da por terminada
                    if (firstStatus == 2) {
                        if (hoy == firstDay) {
                            diasOK = true;
                        } else if (hoy > firstDay && hoy - firstDay > 5 || hoy < firstDay && 365 - firstDay + hoy > 5) {
                            firstStatus = -1;
                            guardarPromo();
                        }
                    }
                    if (secondStatus == 2) {
                        if (hoy == secondDay) {
                            diasOK = true;
                        } else if (hoy > secondDay && hoy - secondDay > 5 || hoy < secondDay && 365 - secondDay + hoy > 5) {
                            secondStatus = -1;
                            guardarPromo();
                        }
                    }
                    // A slot at 1 is promoted to 2 and stamped with today only while the other
                    // slot is not 2, so at most one slot becomes active per call; if first is
                    // promoted, second stays at 1.
                    if (firstStatus == 1 && (secondStatus == -1 || secondStatus == 0 || secondStatus == 1)) {
                        firstStatus = 2;
                        guardarPromo();
                        diasOK = true;
                    }
                    if (secondStatus == 1 && (firstStatus == -1 || firstStatus == 0 || firstStatus == 1)) {
                        secondStatus = 2;
                        guardarPromo();
                        diasOK = true;
                    }
                    // Eligible only when a slot is active and no active slot carries today's day;
                    // on the activation day this is false.
                    promoEligible = (firstStatus == 2 || secondStatus == 2) && !diasOK;
                    puedeVerPromo = true;
                    verPromo = true;
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Error_MyLibGApps_AdPromo:VerifEstPromo", Log.getStackTraceString(e));
        }
        return promoEligible;
    }

    /**
     * Returns true unless both flags were cleared by the both -1 case in verificarEstPromo.
     */
    public final boolean verVerPromo() {
        try {
            return puedeVerPromo || verPromo;
        } catch (Exception e) {
            ErrorLog.log("Error_MyLibGApps_AdPromo:VerifVerPromo", Log.getStackTraceString(e));
        }
        return true;
    }
}
