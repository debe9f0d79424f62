// Stand-in for an internal ad SDK type: only passed along, never used.
package com.google.android.gms.internal.ads;

public interface no0 {
}
