// Stand-in for an internal ad SDK type: a provider built from seven others; yields a plain
// object, nothing reads it.
package com.google.android.gms.internal.ads;

public class il2 implements l24 {

    public il2(l24 context, l24 first, l24 second, l24 third, l24 fourth, l24 fifth,
            l24 sixth) {
    }

    @Override
    public Object b() {
        return new Object();
    }
}
