// Stand-in for an internal ad SDK type: only holds the clock type d_2.
package com.google.android.gms.internal.ads;

public class t2 {

    public interface d_2 {

        long b();
    }
}
