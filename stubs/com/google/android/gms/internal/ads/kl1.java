// Stand-in for an internal ad SDK type: a task with a key, a label key and a label name.
package com.google.android.gms.internal.ads;

public class kl1 {

    private final sq2 key;
    private final sq2 label;
    private final String name;

    public kl1(sq2 key, sq2 label, String name) {
        this.key = key;
        this.label = label;
        this.name = name;
    }

    public static sq2 a(kl1 task) {
        return task.key;
    }

    public static sq2 b(kl1 task) {
        return task.label;
    }

    public static String c(kl1 task) {
        return task.name;
    }
}
