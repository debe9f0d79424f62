// Stand-in for an internal ad SDK type: a provider built from seven others; yields a plain ll2.
package com.google.android.gms.internal.ads;

public class ml2 implements l24 {

    private final l24 name;
    private final l24 first;
    private final l24 context;
    private final l24 second;
    private final l24 third;
    private final l24 fourth;
    private final l24 fifth;

    public ml2(l24 name, l24 first, l24 context, l24 second, l24 third, l24 fourth,
            l24 fifth) {
        this.name = name;
        this.first = first;
        this.context = context;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public Object b() {
        return new ll2();
    }
}
