// Stand-in for the UMP consent SDK: the activity the consent form opens links from.
package consent;

import android.app.Activity;

public class FormActivity extends Activity {
}
