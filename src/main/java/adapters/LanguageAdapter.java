package adapters;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.ads2.ConsentController;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

/* Lista de idiomas de un spinner; los ultimos idiomas elegidos se marcan en la lista desplegable */
public class LanguageAdapter extends ArrayAdapter<String> {
    public final ConsentController catalog;
    public int[] recentLanguages;

    public LanguageAdapter(LanguageTranslatorFast_Activity activity, int[] languages, int[] recents) {
        super(activity, android.R.layout.simple_spinner_item, new ArrayList<String>());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        catalog = new ConsentController(activity, 7);
        catalog.loadSelectedLanguages(languages);
        recentLanguages = recents != null ? recents : new int[0];
        try {
            for (int position = 0; catalog.codeAt(position) != null; position++) {
                add(catalog.getNativeName(position));
            }
        } catch (Exception e) {
            ErrorLog.log("Error_LanguageAdapter:CargarIdiomas", Log.getStackTraceString(e));
        }
    }

    public String getItemValue(int position) {
        return catalog.codeAt(position);
    }

    /* Pone la posicion elegida la primera de los 5 ultimos idiomas */
    public void addRecent(int position) {
        try {
            int count = 1;
            int[] recents = new int[Math.min(5, recentLanguages.length + 1)];
            recents[0] = position;
            for (int index = 0; index < recentLanguages.length && count < recents.length; index++) {
                if (recentLanguages[index] != position) {
                    recents[count++] = recentLanguages[index];
                }
            }
            recentLanguages = count == recents.length ? recents : java.util.Arrays.copyOf(recents, count);
        } catch (Exception e) {
            ErrorLog.log("Error_LanguageAdapter:RecordIdioma", Log.getStackTraceString(e));
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        boolean recent = false;
        for (int language : recentLanguages) {
            recent |= language == position;
        }
        ((TextView) view).setTypeface(null, recent ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
