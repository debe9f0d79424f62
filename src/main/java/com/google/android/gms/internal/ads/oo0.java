/*
 * Wires a graph of l24 providers from the qm0 source, a context and a string, and exposes two
 * results: a() reads the ll2 from provider j and b() reads the rl2 from provider h. The
 * constructor builds each provider only after the ones it takes as input, so c, e and f come
 * before g, g comes before h and j, and i comes before j.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class oo0 implements ol2 {
    private final oo0 b = this;
    private final qm0 a;
    private final l24 c;
    private final l24 d;
    private final l24 e;
    private final l24 g;
    private final l24 f;
    private final l24 h;
    private final l24 i;
    private final l24 j;

    oo0(final qm0 qm0, final Context context, final String str, final no0 no0) {
        this.a = qm0;
        c = y14.a(context);

        final l24 qm0Provider = qm0.Y(qm0);
        final l24 qm0Provider2 = qm0.j0(qm0);

        d = new ij2(c, qm0Provider, qm0Provider2);

        e = w14.c(new yk2(qm0.Y(qm0)));

        f = w14.c(nm2.a());

        final l24 qm0Provider3 = qm0.M(qm0);
        final l24 qm0Provider4 = qm0.I(qm0);

        final sm2 sm = sm2.a();
        g = w14.c(new il2(
                c,
                qm0Provider3,
                qm0Provider4,
                d,
                e,
                sm,
                f
        ));

        h = w14.c(new tl2(
                g,
                e,
                f
        ));

        // The string enters the graph only here, as an input to the ll2 provider.
        i = y14.c(str);

        final l24 qm0Provider5 = qm0.c0(qm0);
        final l24 qm0Provider6 = qm0.s0(qm0);

        j = w14.c(new ml2(
                i,
                g,
                c,
                e,
                f,
                qm0Provider5,
                qm0Provider6
        ));
    }

    @Override
    public final ll2 a() {
        return (ll2) j.b();
    }

    @Override
    public final rl2 b() {
        return (rl2) h.b();
    }
}
