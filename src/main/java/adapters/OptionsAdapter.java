/*
 * Fills settings spinners in one of two ways: with the catalog's native names for a given set of
 * language ids, or with the entries of a string list holder. Both use the same item and drop-down
 * layouts.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.ads2.ConsentController;
import utils.StringListHolder;

import logging.ErrorLog;

/* Opciones de los spinners de la configuracion: idiomas de la app o una lista de nombres */
public class OptionsAdapter extends ArrayAdapter<String> {

    public OptionsAdapter(Context context, int[] languageIds) {
        super(context, android.R.layout.simple_spinner_item, new ArrayList<String>());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        try {
            ConsentController catalog = new ConsentController(context, 7);
            catalog.loadSelectedLanguages(languageIds);
            // Names are added until codeAt returns null; a throw is logged and keeps the items
            // already added.
            for (int position = 0; catalog.codeAt(position) != null; position++) {
                add(catalog.getNativeName(position));
            }
        } catch (Exception e) {
            ErrorLog.log("Error_OptionsAdapter:CargarIdiomas", Log.getStackTraceString(e));
        }
    }

    public OptionsAdapter(Context context, StringListHolder names) {
        super(context, android.R.layout.simple_spinner_item, new ArrayList<String>());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Reads exactly names.size entries, and this constructor has no catch, so a failure
        // reaches the caller.
        for (int index = 0; index < names.size; index++) {
            add(names.get(index));
        }
    }
}
