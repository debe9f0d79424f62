// Stand-in for an internal ad SDK type: the task that delivers one event; there is nowhere to
// deliver it, so running it does nothing.
package com.google.android.gms.internal.ads;

final class n00 implements Runnable {

    private final o00 forwarder;
    private final kz event;

    n00(o00 forwarder, kz event) {
        this.forwarder = forwarder;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
