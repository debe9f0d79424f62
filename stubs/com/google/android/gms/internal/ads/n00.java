// Stand-in for an internal ad SDK type: the task that delivers one event; there is nowhere to
// deliver it, so running it does nothing.
package com.google.android.gms.internal.ads;

final class n00 implements Runnable {

    n00(o00 forwarder, kz event) {
    }

    @Override
    public void run() {
    }
}
