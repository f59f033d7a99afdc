/*
 * Builds a spinner's language list from a catalog, with recently chosen languages ahead of a
 * default list. order() merges both lists into catalog ids, the constructor hands those ids to the
 * catalog and adds one native name per position, and getItemId maps each position back to its
 * language id through positionMap. addRecent and nextIndexOf only change or read the recent list
 * and order(); the names already added stay as loaded until a new adapter is built.
 */
package adapters;

import android.util.Log;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads2.ConsentController;

import talnelio.InstantTraductorLight.LanguageTranslatorFast_Activity;

import logging.ErrorLog;

/* Lista de idiomas de un spinner: primero los ultimos idiomas elegidos, despues la lista por defecto */
public class LanguageAdapter extends ArrayAdapter<String> {
    public final ConsentController catalog;
    public int[] defaultLanguages;
    public int[] recentLanguages;

    public LanguageAdapter(LanguageTranslatorFast_Activity activity, int[] languages, int[] recents) {
        super(activity, android.R.layout.simple_spinner_item, new ArrayList<String>());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        catalog = new ConsentController(activity, 7);
        defaultLanguages = languages;
        // A null recent list becomes empty, so order() can index it without a null check.
        recentLanguages = recents != null ? recents : new int[0];
        try {
            ArrayList<Integer> order = order();
            int[] ids = new int[order.size()];
            for (int index = 0; index < ids.length; index++) {
                ids[index] = order.get(index);
            }
            catalog.loadSelectedLanguages(ids);
            // Names are added position by position until codeAt returns the first null, so the
            // list ends at the first gap.
            for (int position = 0; catalog.codeAt(position) != null; position++) {
                add(catalog.getNativeName(position));
            }
        } catch (Exception e) {
            ErrorLog.log("Error_LanguageAdapter:CargarIdiomas", Log.getStackTraceString(e));
        }
    }

    /* Idiomas de la lista en orden: los ultimos elegidos y despues los de defecto (-1 delante: el catalogo entero) */
    public ArrayList<Integer> order() {
        boolean all = defaultLanguages == null || defaultLanguages[0] == -1;
        // The size of languageCodes bounds valid ids: only 0 to size-1 are kept.
        int size = ((HashMap) catalog.languageCodes).size();
        ArrayList<Integer> order = new ArrayList<Integer>();
        // Negative indexes walk the recent list, newest first. Example with recents {3,1},
        // defaults {1,5} and size 10: -2 gives 3, -1 gives 1, 0 gives 1 again and is skipped, 1
        // gives 5, so order is [3,1,5].
        for (int index = -recentLanguages.length; index < (all ? size : defaultLanguages.length); index++) {
            int language = index < 0 ? recentLanguages[recentLanguages.length + index] : all ? index : defaultLanguages[index];
            if (language >= 0 && language < size && !order.contains(language)) {
                order.add(language);
            }
        }
        return order;
    }

    /* Posicion del idioma en la lista que se cargara con los ultimos idiomas de ahora */
    public int nextIndexOf(String code) {
        try {
            // catalog.indexOf(code) is used as a positionMap key, the same kind of key getItemId
            // uses, and the language id found there is looked up in order(). Returns -1 when it is
            // absent or the lookup throws.
            return order().indexOf(((HashMap) catalog.positionMap).get(catalog.indexOf(code)));
        } catch (Exception e) {
            ErrorLog.log("Error_LanguageAdapter:PosIdioma", Log.getStackTraceString(e));
        }
        return -1;
    }

    /* El spinner recupera su seleccion por idioma, no por posicion */
    @Override
    public long getItemId(int position) {
        Object language = ((HashMap) catalog.positionMap).get(position);
        // With no mapping for the position, the position itself serves as the id.
        return language != null ? (Integer) language : position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public String getItemValue(int position) {
        return catalog.codeAt(position);
    }

    /* Pone el idioma de la posicion elegida el primero de los 5 ultimos idiomas */
    public void addRecent(int position) {
        try {
            // A position missing from positionMap unboxes null and throws, and the catch leaves
            // recentLanguages unchanged.
            int language = (Integer) ((HashMap) catalog.positionMap).get(position);
            int count = 1;
            // The list holds at most 5 ids. Example: recents {4,2,7,9,1} and choosing 2 gives
            // {2,4,7,9,1}; choosing a new 8 gives {8,4,2,7,9} and drops 1.
            int[] recents = new int[Math.min(5, recentLanguages.length + 1)];
            recents[0] = language;
            for (int index = 0; index < recentLanguages.length && count < recents.length; index++) {
                if (recentLanguages[index] != language) {
                    recents[count++] = recentLanguages[index];
                }
            }
            // When the chosen id was already present and the list was short, fewer slots get
            // filled: recents {4,2} and choosing 2 gives {2,4,0} with count 2, trimmed to {2,4}.
            recentLanguages = count == recents.length ? recents : java.util.Arrays.copyOf(recents, count);
        } catch (Exception e) {
            ErrorLog.log("Error_LanguageAdapter:RecordIdioma", Log.getStackTraceString(e));
        }
    }
}
