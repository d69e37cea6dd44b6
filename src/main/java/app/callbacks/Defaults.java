package app.callbacks;

import S4.C_2;

public interface Defaults {
    /**
     * Shared C_2 instance, built once with 28 when this interface loads.
     */
    public static final C_2 DEFAULT_CLIENT = new C_2(28);
}
