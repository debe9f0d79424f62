// Stand-in for an internal ad SDK type: a provider that yields a value it was given.
package com.google.android.gms.internal.ads;

public class y14 implements l24 {

    private final Object value;

    private y14(Object value) {
        this.value = value;
    }

    public static l24 a(Object value) {
        return new y14(value);
    }

    public static l24 c(Object value) {
        return new y14(value);
    }

    @Override
    public Object b() {
        return value;
    }
}
