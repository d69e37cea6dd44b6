// Stand-in for javax.inject.Provider (Dagger) under the name R8 gave it.
package c5;

public interface a_2 {
    Object get();
}
