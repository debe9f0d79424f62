// Stand-in for an internal ad SDK type: a provider built from another; yields a plain object,
// nothing reads it.
package com.google.android.gms.internal.ads;

public class yk2 implements l24 {

    public yk2(l24 source) {
    }

    @Override
    public Object b() {
        return new Object();
    }
}
