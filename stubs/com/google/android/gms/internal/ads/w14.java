// Stand-in for an internal ad SDK type: wraps a provider and keeps the first value it yields.
package com.google.android.gms.internal.ads;

public class w14 implements l24 {

    private final l24 provider;
    private boolean done = false;
    private Object value = null;

    private w14(l24 provider) {
        this.provider = provider;
    }

    public static l24 c(l24 provider) {
        return new w14(provider);
    }

    @Override
    public synchronized Object b() {
        if (!done) {
            value = provider.b();
            done = true;
        }
        return value;
    }
}
