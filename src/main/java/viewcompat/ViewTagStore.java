package viewcompat;

import java.util.WeakHashMap;

public final class ViewTagStore {
    public static final WeakHashMap map = new WeakHashMap();
}
