package app.di;

/**
 * Marker subtype of c5.a_2 accepted by ScopedProvider.of. It adds no methods.
 */
public interface ScopedBinding extends c5.a_2 {}
