// Stand-in for the ad SDK's load error: carries no details.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
