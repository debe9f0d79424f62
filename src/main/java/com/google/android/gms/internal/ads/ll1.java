/*
 * Times tasks and writes the results into the map returned by the dl1 sink. b() stores a start
 * time from the clock for each sq2 key. c() and q() later write "task."+name with the elapsed
 * time, prefixed "s." on success or "f." on failure. For keys that match a kl1 given at
 * construction, a second entry under "label." is written, timed from the start recorded for that
 * kl1's own key.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ll1 implements ar2 {
    private final t2.d_2 c;
    private final dl1 b;
    private final Map a;
    private final Map d;

    public ll1(dl1 sink, Set set, t2.d_2 clock) {
        this.b = sink;
        this.a = new HashMap();
        this.d = new HashMap();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            kl1 task = (kl1) iterator.next();
            // Indexes the kl1 entries by the key kl1.a returns; a later duplicate key replaces an
            // earlier one.
            this.d.put(kl1.a(task), task);
        }
        this.c = clock;
    }

    private final void a(sq2 sq2, boolean success) {
        sq2 taskLabel = kl1.b((kl1) this.d.get(sq2));
        boolean contains = this.a.containsKey(taskLabel);
        if (contains) {
            String prefix = true != success ? "f." : "s.";
            // Example: a start of 1000 and a clock reading of 1250 store "s.250" or "f.250".
            // Nothing is written when no start was recorded for the label key.
            long elapsed = this.c.b() - (Long) this.a.get(taskLabel);
            this.b.a().put(
                    "label.".concat(kl1.c((kl1) this.d.get(sq2))),
                    prefix.concat(String.valueOf(Long.toString(elapsed)))
            );
        }
    }

    @Override
    public final void b(sq2 sq2, String name) {
        // A repeated start for the same key overwrites the earlier time, and entries are never
        // removed.
        this.a.put(sq2, this.c.b());
    }

    @Override
    public final void c(sq2 sq2, String name) {
        boolean containsKey = this.a.containsKey(sq2);
        if (containsKey) {
            long elapsed = this.c.b() - (Long) this.a.get(sq2);
            this.b.a().put(
                    "task." + name,
                    "s.".concat(String.valueOf(Long.toString(elapsed)))
            );
        }
        if (this.d.containsKey(sq2)) {
            a(sq2, true);
        }
    }

    @Override
    public final void g(sq2 sq2, String name) {
    }

    @Override
    public final void q(sq2 sq2, String name, Throwable error) {
        boolean containsKey = this.a.containsKey(sq2);
        if (containsKey) {
            long elapsed = this.c.b() - (Long) this.a.get(sq2);
            this.b.a().put(
                    "task." + name,
                    "f.".concat(String.valueOf(Long.toString(elapsed)))
            );
        }
        if (this.d.containsKey(sq2)) {
            a(sq2, false);
        }
    }
}
