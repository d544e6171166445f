/*
 * Keeps a value tied to a LifecycleOwner. The constructor registers the object as an observer. The
 * value is then created by the initializer, either in the W4jxAP9r5UhV6 callback or on a read once
 * isAtLeastStarted reports true. onDestroy unregisters and clears it. Every replacement goes
 * through storeValue, so onChange receives each outgoing non-null value before it is overwritten.
 */
package com.lanbelix.common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Property delegate whose value is created lazily once the owner's lifecycle allows it
 * and released when the owner is destroyed.
 */
public final class LifecycleVar<T> implements ReadWriteProperty<Object, T>, DefaultLifecycleObserver {
    /**
     * True once a value has been stored by a set, the callback or a read; it stops the initializer
     * from running again until onDestroy clears it.
     */
    private boolean initialized;
    private boolean isDestroyed;
    private Function0<T> initializer;
    private LifecycleOwner owner;
    private Function1<T, Unit> onChange;
    private T value;

    // The owner's lifecycle drives the value from here on, until onDestroy.
    public LifecycleVar(LifecycleOwner owner, Function0<T> initializer, Function1<T, Unit> onChange) {
        this.owner = owner;
        this.initializer = initializer;
        this.onChange = onChange;
        owner.getLifecycle().addObserver(this);
    }

    // The previous non-null value is handed to onChange before it is replaced.
    private final void storeValue(T value) {
        T before = this.value;
        if (before != null) this.onChange.invoke(before);
        this.value = value;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        LifecycleOwner lifecycleOwner = this.owner;
        // An assignment counts only when there is no owner or isAtLeastStarted reports true; in
        // any other state the new value is dropped without notice.
        if (lifecycleOwner == null || lifecycle.LifecycleStates.isAtLeastStarted(lifecycleOwner != null ? lifecycleOwner.getLifecycle() : null)) {
            this.initialized = true;
            this.storeValue(value);
        }
    }

    // Creates the value on this lifecycle callback unless it was already set.
    @Override
    public void W4jxAP9r5UhV6(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.W4jxAP9r5UhV6(owner);
        // A value assigned earlier through setValue is kept, because initialized is already true.
        if (!this.initialized && !this.isDestroyed) {
            this.initialized = true;
            this.storeValue(this.initializer.invoke());
        }
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        LifecycleOwner lifecycleOwner = this.owner;
        // Before the initializer has run, this returns the current field, which is null.
        if (lifecycle.LifecycleStates.isAtLeastStarted((lifecycleOwner != null ? lifecycleOwner.getLifecycle() : null)) && !this.initialized) {
            this.initialized = true;
            this.storeValue(this.initializer.invoke());
        }
        return this.value;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Removing the observer first stops any further callbacks. storeValue(null) then passes
        // the last value to onChange. Clearing initialized lets a later read or callback create a
        // fresh value.
        owner.getLifecycle().removeObserver(this);
        this.storeValue(null);
        this.initialized = false;
    }
}
