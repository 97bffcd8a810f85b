// Stand-in for Volley's RequestQueue.
package com.a.a;

import com.a.a.a.i;

public class n {
    public void a(i request) {
        // Each request gets its own thread, while Volley uses a fixed dispatcher pool and a cache.
        new Thread(request).start();
    }
}
