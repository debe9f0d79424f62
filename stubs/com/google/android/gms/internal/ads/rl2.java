// Stand-in for an internal ad SDK type: a plain object, nothing is loaded.
package com.google.android.gms.internal.ads;

public class rl2 {
}
