// Stand-in for the support library's DrawerLayout: last child is the start drawer, shown over the content when open.
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.app.b;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    b t;

    public DrawerLayout(Context c) { super(c); }

    public DrawerLayout(Context c, AttributeSet s) { super(c, s); }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(getChildCount() - 1).setVisibility(GONE);
    }

    public void a(b toggle) { t = toggle; }

    public void e(int gravity) {
        getChildAt(getChildCount() - 1).setVisibility(VISIBLE);
        t.a(true);
    }

    public void f(int gravity) {
        getChildAt(getChildCount() - 1).setVisibility(GONE);
        t.a(false);
    }

    public boolean g(int gravity) { return getChildAt(getChildCount() - 1).getVisibility() == VISIBLE; }
}
