// Stands in for the Firebase app as a host of components that listen to its lifecycle.
package v4;

import java.util.ArrayList;
import java.util.List;

public class ComponentHost {
    public final List listeners = new ArrayList();
    public boolean deleted;

    public void checkState() {
        if (deleted) {
            throw new IllegalStateException("host deleted");
        }
    }
}
