// Stand-in for an internal ad SDK type: holds a set it was built from.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class k11 {

    private final Set set;

    public k11(Set set) {
        this.set = set;
    }
}
