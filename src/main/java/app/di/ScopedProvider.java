/*
 * Caches the first value from a ScopedBinding, so every later get returns that same object.
 * UNINITIALIZED marks the empty cache, and the factory reference is dropped once a value is
 * stored.
 */
package app.di;

import dagger.internal.Provider;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedBinding factory;
    public volatile Object instance;

    /**
     * Returns the argument itself when it is already a ScopedProvider, so wrapping twice adds no
     * second cache layer.
     */
    public static Provider of(ScopedBinding factory) {
        if ((Object) factory instanceof ScopedProvider) {
            return factory;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.factory = factory;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            // Double-checked lazy creation of the cached instance.
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.factory.get();
                    // The lock is reentrant, so a recursive get from factory.get() can store a
                    // value first. A different result then throws, and an identical one is kept.
                    Object current = this.instance;
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // factory is cleared only after instance is set, so later calls never reach
                    // it.
                    this.factory = null;
                }
            }
        }
        return result;
    }
}
