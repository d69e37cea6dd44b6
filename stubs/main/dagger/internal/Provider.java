// Stand-in for javax.inject.Provider, under Dagger's name for it (dagger.internal.Provider): the
// real javax.inject is on the test class path.
package dagger.internal;

public interface Provider {
    Object get();
}
