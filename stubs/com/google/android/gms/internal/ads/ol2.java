// Stand-in for an internal ad SDK type: gives an ll2 and an rl2.
package com.google.android.gms.internal.ads;

public interface ol2 {

    ll2 a();

    rl2 b();
}
