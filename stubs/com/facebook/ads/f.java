// Stand-in for Facebook Audience Network's AdSize.
package com.facebook.ads;

public class f {
    public static final f c = new f(50);

    final int heightDp;

    f(int heightDp) {
        this.heightDp = heightDp;
    }
}
