/*
 * Tracks whether a lifecycle owner is in the background by flipping one flag on start/resume and
 * pause/stop events.
 */
package com.lorsano.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AppLifecycleEventObserver implements LifecycleEventObserver {
    /**
     * Starts as true, so the owner counts as backgrounded until the first ON_START or ON_RESUME
     * arrives. ON_CREATE, ON_DESTROY and ON_ANY leave it unchanged.
     */
    public boolean inBackground = true;

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                inBackground = false;
                break;
            // ON_PAUSE already sets background, so an owner that is paused but still started reads
            // as background before ON_STOP arrives.
            case ON_PAUSE:
                inBackground = true;
                break;
            case ON_START:
                inBackground = false;
                break;
            case ON_STOP:
                inBackground = true;
                break;
            default:
                break;
        }
    }
}
