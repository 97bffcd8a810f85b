// Stand-in for Volley's Volley (queue factory).
package com.a.a.a;

import android.content.Context;
import com.a.a.n;

public class j {
    public static n a(Context context) {
        // The context is ignored here, while Volley uses it for the disk cache.
        return new n();
    }
}
