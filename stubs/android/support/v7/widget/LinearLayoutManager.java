// Stand-in for the support library's LinearLayoutManager: only carries the column count (1).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;
    int columns = 1;

    /**
     * This does no layout, unlike the library, where the layout manager positions the items.
     */
    public LinearLayoutManager(Context context) {
    }
}
