// Stand-in for the support library's DrawerLayout: its last child is the start drawer, shown over the content when open.
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.app.b;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    b toggle;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View drawer() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    public void a(b toggle) {
        this.toggle = toggle;
    }

    /**
     * Opens the drawer. The app only has a start drawer, so the gravity is not read.
     */
    public void e(int gravity) {
        // The drawer shows at once without sliding, and a null toggle throws here, while the
        // library slides the drawer and needs no toggle.
        drawer().setVisibility(VISIBLE);
        toggle.a(true);
    }

    public void f(int gravity) {
        drawer().setVisibility(GONE);
        toggle.a(false);
    }

    public boolean g(int gravity) {
        return drawer().getVisibility() == VISIBLE;
    }
}
