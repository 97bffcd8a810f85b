// Stand-in for Volley's VolleyError.
package com.a.a;

public class t extends Exception {
    public t(Throwable cause) {
        super(cause);
    }
}
