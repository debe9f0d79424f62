// Stand-in for an internal ad SDK type: a task key, used only as a map key.
package com.google.android.gms.internal.ads;

public interface sq2 {
}
