// Stand-in for Glide's SimpleTarget.
package com.b.a.g.a;

import com.b.a.g.b.b;

public abstract class f<R> {
    public abstract void a(R resource, b<? super R> transition);
}
