/*
 * Builds a k11 around a Set: b() uses the Set the held provider yields, and the static c() uses a
 * Set supplied by the caller.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class l11 implements x14 {
    private final l24 a;

    public l11(l24 provider) {
        this.a = provider;
    }

    @Override
    public final k11 b() {
        Set set = ((j24) this.a).b();
        return new k11(set);
    }

    public static k11 c(Set set) {
        return new k11(set);
    }
}
