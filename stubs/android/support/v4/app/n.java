// Stand-in for the support library's FragmentManager: wraps the framework one.
package android.support.v4.app;

import android.app.FragmentManager;

/**
 * This only wraps the framework manager, unlike the support library's own implementation.
 */
public class n {
    final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }
}
