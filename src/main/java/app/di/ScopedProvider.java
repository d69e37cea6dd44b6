package app.di;

public final class ScopedProvider implements c5.a_2 {
    public static final Object UNINITIALIZED = new Object();
    /**
     * Both fields are volatile so the unlocked first read in get sees a fully published instance.
     */
    public volatile ScopedBinding factory;
    public volatile Object instance;

    public static c5.a_2 of(ScopedBinding obj) {
        if ((Object) obj instanceof ScopedProvider) {
            return obj;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.factory = obj;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            // Double-checked lazy creation of the cached instance.
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.factory.get();
                    Object obj3 = this.instance;
                    // The factory may call get on this provider again. A nested call that stored a
                    // different value means a cycle, so this fails rather than keeping two
                    // instances.
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // Drops the factory once the instance is cached, so it can be collected.
                    this.factory = null;
                }
            }
        }
        return obj;
    }
}
