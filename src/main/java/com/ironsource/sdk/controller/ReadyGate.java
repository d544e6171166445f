/*
 * Defers runnables until a ready state is reached. markReady only flips the state; anything queued
 * before then runs only when flushPending is called.
 */
package com.ironsource.sdk.controller;

import java.util.ArrayList;

public class ReadyGate {
    enum State {
        NOT_READY, READY
    }

    private State state = State.NOT_READY;
    private ArrayList pendingRunnables = new ArrayList();

    public synchronized void markReady() {
        state = State.READY;
    }

    public synchronized void runWhenReady(final Runnable runMe) {
        // After markReady, work runs at once on the caller's thread while the lock is held.
        if (state != State.READY) {
            pendingRunnables.add(runMe);
        } else {
            runMe.run();
        }
    }

    public synchronized void flushPending() {
        // execute all pending runnables
        Object[] runnables = pendingRunnables.toArray();
        for (int i = 0; i < runnables.length; i++) {
            ((Runnable) runnables[i]).run();
            runnables[i] = null;
        }
        pendingRunnables.clear();
    }

}
