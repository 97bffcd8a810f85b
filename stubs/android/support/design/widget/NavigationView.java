// Stand-in for the design library's NavigationView: a plain container holding the item listener.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {
    a listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taps on the open drawer stay in it rather than reaching the content behind.
        setClickable(true);
    }

    /**
     * The listener is only stored here, while the design library calls it when a menu item is
     * tapped.
     */
    public void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }

    public interface a {
        boolean a(MenuItem item);
    }
}
