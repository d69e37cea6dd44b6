/*
 * Declares the CLIENT_TELEMETRY feature at version 1, and a one-element FEATURES array holding
 * that same instance.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;

public abstract class Features {
    public static final Feature CLIENT_TELEMETRY_FEATURE;
    public static final Feature[] FEATURES;

    static {
        Feature feature = new Feature("CLIENT_TELEMETRY", 1L);
        CLIENT_TELEMETRY_FEATURE = feature;
        FEATURES = new Feature[]{feature};
    }
}
