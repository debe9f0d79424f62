// Stand-in for an internal ad SDK type: a provider that yields a plain object.
package com.google.android.gms.internal.ads;

public class nm2 implements l24 {

    public static l24 a() {
        return new nm2();
    }

    @Override
    public Object b() {
        return new Object();
    }
}
