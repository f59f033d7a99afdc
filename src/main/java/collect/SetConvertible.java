/*
 * Collection that can also present itself as a Set through asSet.
 */
package collect;

import java.util.Collection;
import java.util.Set;

public interface SetConvertible extends Collection {
    Set asSet();
}
