/*
 * Holds a value and hands it to callbacks, holding delivery back until a bound lifecycle owner is
 * resumed. whenAvailable delivers at once when the owner is at least RESUMED; otherwise it stores
 * one pending action, which the overridden PvcHeWeqCdZk callback runs and then drops. The value is
 * read when the action runs, not when it is queued, so a clear in between means nothing is
 * delivered.
 */
package com.lanbelix.sdk.ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import functions.Action;
import functions.Callback;

public final class PendingActionsHolder<T> implements DefaultLifecycleObserver {
    private T value;
    private Action pendingAction;
    private LifecycleOwner lifecycleOwner;

    private void dispatchValue(Callback<T> callback) {
        T current = value;
        if (current != null) {
            callback.invoke(current);
        }
    }

    /**
     * Unlike whenAvailable, ignores the lifecycle state and calls back at once if a value is set.
     */
    public void runIfSet(Callback<T> callback) {
        if (value != null) {
            callback.invoke(value);
        }
    }

    /**
     * Only one action is kept: a second call while not resumed replaces the first. With no owner
     * bound, isOwnerResumed is false, so the call is always deferred.
     */
    public void whenAvailable(final Callback<T> callback) {
        if (isOwnerResumed()) {
            dispatchValue(callback);
        } else {
            // run once the owner comes back
            pendingAction = () -> this.dispatchValue(callback);
        }
    }

    public void reset() {
        clear();
    }

    public void clear() {
        pendingAction = null;
        value = null;
        if (lifecycleOwner != null) {
            unbindOwner(lifecycleOwner);
        }
    }

    /**
     * The first owner wins: later calls are ignored until clear or onDestroy unbinds it.
     */
    public void bindOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            return;
        }
        lifecycleOwner = owner;
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
    }

    private void unbindOwner(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        lifecycleOwner = null;
    }

    private boolean isOwnerResumed() {
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                Lifecycle.State state = lifecycle.getCurrentState();
                if (state != null) {
                    return state.isAtLeast(Lifecycle.State.RESUMED);
                }
            }
        }
        return false;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public void PvcHeWeqCdZk(LifecycleOwner owner) {
        if (pendingAction != null) {
            pendingAction.invoke();
        }
        pendingAction = null;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        unbindOwner(owner);
    }
}
