// Stand-in for the support library's ViewPager: shows the current page only; horizontal flings switch pages.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    final ArrayList<f> ls = new ArrayList<f>();
    final GestureDetector g;
    a ad;
    int cur;

    public ViewPager(Context c, AttributeSet s) {
        super(c, s);
        g = new GestureDetector(c, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) < Math.abs(vy)) return false;
                int i = vx < 0 ? cur + 1 : cur - 1;
                if (i >= 0 && i < ad.a()) setCurrentItem(i);
                return true;
            }
        });
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent e) { return g.onTouchEvent(e); }

    @Override public boolean onTouchEvent(MotionEvent e) { g.onTouchEvent(e); return true; }

    public void setAdapter(a adapter) { ad = adapter; adapter.p = this; cur = 0; adapter.c(); }

    public void setCurrentItem(int item) {
        boolean changed = item != cur;
        cur = item;
        ad.c();
        if (changed) for (f l : ls) l.a(item);
    }

    public int getCurrentItem() { return cur; }

    public void a(f listener) { ls.add(listener); }

    public interface f {
        void a(int position);
        void a(int position, float positionOffset, int positionOffsetPixels);
        void b(int state);
    }

    public abstract static class a {
        ViewPager p;

        public abstract int a();

        public abstract View a(ViewGroup parent, int position);

        public void c() {
            p.removeAllViews();
            if (p.cur < a()) p.addView(a(p, p.cur), new LayoutParams(-1, -1));
        }
    }
}
