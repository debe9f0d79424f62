// Stand-in for an internal ad SDK type: a provider of one value.
package com.google.android.gms.internal.ads;

public interface l24 {

    Object b();
}
