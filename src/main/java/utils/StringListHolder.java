/*
 * Keeps a public list of strings together with a size field that add and setItems keep equal to
 * its length.
 */
package utils;

import java.util.ArrayList;

public class StringListHolder {

    /**
     * size only follows changes made through add or setItems; editing items directly leaves size
     * stale.
     */
    public final ArrayList<String> items = new ArrayList<>();
    public int size = 0;

    public void add(String item) {
        items.add(item);
        size = items.size();
    }

    public String get(int index) {
        return items.get(index);
    }

    public void setItems(String[] values) {
        items.clear();
        for (String value : values) {
            add(value);
        }
        size = items.size();
    }
}
