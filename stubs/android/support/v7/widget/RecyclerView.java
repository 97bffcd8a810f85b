// Stand-in for the support library's RecyclerView: a ScrollView making one view per item, in rows of columns.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    final LinearLayout rows;
    int columns = 1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        columns = layoutManager.columns;
    }

    public void setAdapter(a adapter) {
        adapter.list = this;
        adapter.e();
    }

    /**
     * Adapter base: a() is the item count, a(parent, position) makes and binds an item's view.
     */
    public abstract static class a {
        RecyclerView list;

        public abstract int a();

        public abstract View a(ViewGroup parent, int position);

        /**
         * Makes and binds every item again.
         */
        public final void e() {
            int columns = list.columns;
            LinearLayout row = null;
            list.rows.removeAllViews();
            // A view is made for every item at once and none are recycled, while the library makes
            // views only for visible rows and reuses them.
            for (int i = 0; i < a(); i++) {
                if (i % columns == 0) {
                    row = new LinearLayout(list.getContext());
                    // A short last row keeps the column width.
                    row.setWeightSum(columns);
                    list.rows.addView(row);
                }
                row.addView(a(row, i), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }
}
