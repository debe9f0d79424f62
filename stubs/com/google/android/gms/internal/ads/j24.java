// Stand-in for an internal ad SDK type: a provider that yields a set.
package com.google.android.gms.internal.ads;

import java.util.Set;

public interface j24 extends l24 {

    @Override
    Set b();
}
