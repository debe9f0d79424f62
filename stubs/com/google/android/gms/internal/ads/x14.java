// Stand-in for an internal ad SDK type: something that builds a value on request.
package com.google.android.gms.internal.ads;

public interface x14 {

    Object b();
}
