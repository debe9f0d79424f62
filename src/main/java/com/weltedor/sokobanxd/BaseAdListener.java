/*
 * Memberless abstract base implementing the ads SDK initialization-complete listener.
 */
package com.weltedor.sokobanxd;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

abstract class BaseAdListener implements OnInitializationCompleteListener {
}
