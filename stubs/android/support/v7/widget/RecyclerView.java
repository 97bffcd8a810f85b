// Stand-in for the support library's RecyclerView: a ScrollView making one view per item, in rows of columns.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    final LinearLayout l;
    int n = 1;

    public RecyclerView(Context c, AttributeSet s) {
        super(c, s);
        l = new LinearLayout(c);
        l.setOrientation(LinearLayout.VERTICAL);
        addView(l);
    }

    public void setLayoutManager(LinearLayoutManager m) { n = m.c; }

    public void setAdapter(a adapter) { adapter.r = this; adapter.e(); }

    public abstract static class a {
        RecyclerView r;

        public abstract int a();

        public abstract View a(ViewGroup parent, int position);

        public final void e() {
            LinearLayout l = r.l, row = null;
            l.removeAllViews();
            for (int i = 0; i < a(); i++) {
                if (i % r.n == 0) {
                    row = new LinearLayout(l.getContext());
                    row.setWeightSum(r.n);
                    l.addView(row);
                }
                row.addView(a(row, i), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }
}
