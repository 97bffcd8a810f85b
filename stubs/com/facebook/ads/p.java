// Stand-in for Facebook Audience Network's NativeAd.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

public class p implements a_2 {
    private r listener;

    public p(Context context, String placementId) {
    }

    public void a(r listener) {
        this.listener = listener;
    }

    /**
     * The load always succeeds on the next main-loop turn without fetching, and the getters below
     * return only empty text or false.
     */
    public void i() {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }

    public void v() {
    }

    public String m() {
        return "";
    }

    public String n() {
        return "";
    }

    public String p() {
        return "";
    }

    public String o() {
        return "";
    }

    public String q() {
        return "";
    }

    public boolean k() {
        return false;
    }

    public void a(View adView, MediaView media, AdIconView icon, List<View> clickables) {
    }
}
