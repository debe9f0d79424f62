// Stand-in for an internal ad SDK type: a sink holding reported key/value pairs.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class dl1 {

    private final Map map = new HashMap();

    public Map a() {
        return map;
    }
}
