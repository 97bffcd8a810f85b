// Stand-in for the support library's ActionBarDrawerToggle: the toolbar's navigation button opens and closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class b {
    final DrawerLayout drawer;
    final Toolbar toolbar;
    final int openDescRes;
    final int closeDescRes;

    /**
     * The activity argument is neither kept nor used here.
     */
    public b(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescRes, int closeDescRes) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openDescRes = openDescRes;
        this.closeDescRes = closeDescRes;
    }

    public void a() {
        // This is a fixed framework icon, while the library toggle draws an animated arrow icon.
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.g(Gravity.START)) {
                    drawer.f(Gravity.START);
                } else {
                    drawer.e(Gravity.START);
                }
            }
        });
        a(drawer.g(Gravity.START));
    }

    /**
     * Called by the drawer when it opens or closes: the button describes what it does next.
     */
    public void a(boolean open) {
        toolbar.setNavigationContentDescription(toolbar.getContext().getString(open ? closeDescRes : openDescRes));
    }
}
