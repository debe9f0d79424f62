// Stand-in for an internal ad SDK type: a provider that yields a plain object.
package com.google.android.gms.internal.ads;

public class sm2 implements l24 {

    public static sm2 a() {
        return new sm2();
    }

    @Override
    public Object b() {
        return new Object();
    }
}
