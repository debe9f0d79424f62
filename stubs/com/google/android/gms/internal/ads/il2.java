// Stand-in for an internal ad SDK type: a provider built from seven others; yields a plain
// object, nothing reads it.
package com.google.android.gms.internal.ads;

public class il2 implements l24 {

    private final l24 context;
    private final l24 first;
    private final l24 second;
    private final l24 third;
    private final l24 fourth;
    private final l24 fifth;
    private final l24 sixth;

    public il2(l24 context, l24 first, l24 second, l24 third, l24 fourth, l24 fifth,
            l24 sixth) {
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public Object b() {
        return new Object();
    }
}
