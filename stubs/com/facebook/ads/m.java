// Stand-in for Facebook Audience Network's InterstitialAdListener.
package com.facebook.ads;

public interface m {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
