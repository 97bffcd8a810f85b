// Stand-in for the design library's NavigationView: a plain container holding the item listener.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {
    a l;

    public NavigationView(Context c, AttributeSet s) {
        super(c, s);
        setClickable(true);
    }

    public void setNavigationItemSelectedListener(a listener) { l = listener; }

    public interface a { boolean a(MenuItem item); }
}
