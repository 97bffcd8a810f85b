// Stand-in for Glide's Transition.
package com.b.a.g.b;

/**
 * This declares nothing, while Glide's Transition has a method to animate the new resource in.
 */
public interface b<R> {
}
