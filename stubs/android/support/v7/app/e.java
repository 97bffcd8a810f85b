// Stand-in for the support library's AppCompatActivity: the framework action bar and fragment manager.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.n;
import android.support.v7.widget.Toolbar;

public class e extends Activity {
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public n f() {
        // This makes a new wrapper on each call, while the library returns the same manager every
        // time.
        return new n(getFragmentManager());
    }
}
