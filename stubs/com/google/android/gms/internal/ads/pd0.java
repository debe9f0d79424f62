// Stand-in for an internal ad SDK type: holds the executor that events are passed to.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class pd0 {

    public static final Executor e = Executors.newSingleThreadExecutor();
}
