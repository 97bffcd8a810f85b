// Stand-in for the support library's ActionBarDrawerToggle: toolbar navigation button that opens/closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class b {
    final DrawerLayout d;
    final Toolbar t;
    final int o, c;

    public b(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescRes, int closeDescRes) {
        d = drawer; t = toolbar; o = openDescRes; c = closeDescRes;
    }

    public void a() {
        t.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        t.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (d.g(8388611)) d.f(8388611); else d.e(8388611);
            }
        });
        a(d.g(8388611));
    }

    public void a(boolean open) { t.setNavigationContentDescription(t.getContext().getString(open ? c : o)); }
}
