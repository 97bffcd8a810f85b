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
    final ArrayList<f> listeners = new ArrayList<>();
    final GestureDetector gestures;
    a adapter;
    int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // Only a fling changes the page, one page at a time, while the library ViewPager
                // also follows a drag and scrolls smoothly.
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                int item = velocityX < 0 ? currentItem + 1 : currentItem - 1;
                if (item >= 0 && item < adapter.a()) {
                    setCurrentItem(item);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    /**
     * Starts again at the first page, without telling the listeners.
     */
    public void setAdapter(a adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        currentItem = 0;
        adapter.c();
    }

    /**
     * The page shown already is not made again, and the listeners hear only a change.
     */
    public void setCurrentItem(int item) {
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        adapter.c();
        // Only a(int) is ever called, while the library also reports scrolling and scroll state
        // through the other two methods.
        for (f listener : listeners) {
            listener.a(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    /**
     * Page listener: a(int) hears each page selected.
     */
    public interface f {
        void a(int position);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);
    }

    /**
     * Adapter base: a() is the page count, a(parent, position) makes a page's view.
     */
    public abstract static class a {
        ViewPager pager;

        public abstract int a();

        public abstract View a(ViewGroup parent, int position);

        /**
         * Makes the current page again.
         */
        public void c() {
            pager.removeAllViews();
            // Only the current page is a child here, while the library also keeps the neighbouring
            // pages built.
            if (pager.currentItem < a()) {
                pager.addView(a(pager, pager.currentItem), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }
}
