/*
 * Receives an event, casts it to kz and hands it, together with this object, to a new n00 run on
 * the pd0.e executor.
 */
package com.google.android.gms.internal.ads;

final class o00 implements yd0 {

    final p00 a;

    o00(p00 owner) {
        this.a = owner;
    }

    @Override
    public final void a(Object o) {
        final kz event = (kz) o;
        pd0.e.execute(new n00(this, event));
    }

}
