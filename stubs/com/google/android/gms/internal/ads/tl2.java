// Stand-in for an internal ad SDK type: a provider built from three others; yields a plain rl2.
package com.google.android.gms.internal.ads;

public class tl2 implements l24 {

    public tl2(l24 first, l24 second, l24 third) {
    }

    @Override
    public Object b() {
        return new rl2();
    }
}
