// Stand-in for an internal ad SDK type: an event.
package com.google.android.gms.internal.ads;

public interface kz {
}
