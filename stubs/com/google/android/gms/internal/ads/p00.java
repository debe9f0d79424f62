// Stand-in for an internal ad SDK type: the owner of an event forwarder.
package com.google.android.gms.internal.ads;

public interface p00 {
}
