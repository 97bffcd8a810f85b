// Stand-in for Facebook Audience Network's NativeAdListener.
package com.facebook.ads;

public interface r {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
