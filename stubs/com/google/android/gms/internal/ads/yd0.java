// Stand-in for an internal ad SDK type: receives one event.
package com.google.android.gms.internal.ads;

public interface yd0 {

    void a(Object o);
}
