package app.di;

import dagger.internal.Provider;

/**
 * Marker subtype of Provider accepted by ScopedProvider.of. It adds no methods.
 */
public interface ScopedBinding extends Provider {}
