// Stand-in for an internal ad SDK type: a provider built from three others; yields a plain
// object, nothing reads it.
package com.google.android.gms.internal.ads;

public class ij2 implements l24 {

    public ij2(l24 context, l24 first, l24 second) {
    }

    @Override
    public Object b() {
        return new Object();
    }
}
