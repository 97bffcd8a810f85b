// Stand-in for Facebook Audience Network's InterstitialAd.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j implements a_2 {
    private m listener;
    private boolean loaded;

    public j(Context context, String placementId) {
    }

    public void a() {
        // The load always succeeds on the next main-loop turn and fetches nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.a(this);
            }
        });
    }

    public void a(m listener) {
        this.listener = listener;
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
        listener.e(this);
    }
}
