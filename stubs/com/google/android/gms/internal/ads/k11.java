// Stand-in for an internal ad SDK type: built from a set.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class k11 {

    public k11(Set set) {
    }
}
