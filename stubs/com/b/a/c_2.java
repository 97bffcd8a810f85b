// Stand-in for Glide (request manager and bitmap request builder).
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import com.b.a.g.a.f;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class c_2 {
    private String url;

    public static c_2 a(Context context) {
        return new c_2();
    }

    public c_2 f() {
        return this;
    }

    public c_2 a(String url) {
        this.url = url;
        return this;
    }

    public void a(f<Bitmap> target) {
        // Each call downloads afresh on a new thread with no cache, while Glide caches in memory
        // and on disk.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(() -> target.a(bitmap, null));
                }
            } catch (IOException ignored) {
                // A failed load does nothing.
            }
        }).start();
    }
}
