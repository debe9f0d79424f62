// Stand-in for an internal ad SDK type: listener for task start, end, other events and failure.
package com.google.android.gms.internal.ads;

public interface ar2 {

    void b(sq2 sq2, String name);

    void c(sq2 sq2, String name);

    void g(sq2 sq2, String name);

    void q(sq2 sq2, String name, Throwable error);
}
