// Stand-in for Facebook Audience Network's NativeAdsManager.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class s {
    private a listener;

    public s(Context context, String placementId, int count) {
    }

    public void a() {
        // The load always succeeds on the next main-loop turn and loads no ads.
        new Handler(Looper.getMainLooper()).post(() -> listener.m_());
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public interface a {
        void m_();

        void a(c error);
    }
}
