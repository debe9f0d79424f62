// Stand-in for an internal ad SDK type: a provider built from seven others; yields a plain ll2.
package com.google.android.gms.internal.ads;

public class ml2 implements l24 {

    public ml2(l24 name, l24 first, l24 context, l24 second, l24 third, l24 fourth,
            l24 fifth) {
    }

    @Override
    public Object b() {
        return new ll2();
    }
}
