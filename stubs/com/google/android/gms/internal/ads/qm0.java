// Stand-in for an internal ad SDK type: hands out providers; each yields a plain object.
package com.google.android.gms.internal.ads;

public class qm0 {

    public static l24 Y(qm0 q) {
        return y14.a(new Object());
    }

    public static l24 j0(qm0 q) {
        return y14.a(new Object());
    }

    public static l24 M(qm0 q) {
        return y14.a(new Object());
    }

    public static l24 I(qm0 q) {
        return y14.a(new Object());
    }

    public static l24 c0(qm0 q) {
        return y14.a(new Object());
    }

    public static l24 s0(qm0 q) {
        return y14.a(new Object());
    }
}
