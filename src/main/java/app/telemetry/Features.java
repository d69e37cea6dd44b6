package app.telemetry;

import I2.d;

public abstract class Features {
    public static final d CLIENT_TELEMETRY_FEATURE;
    public static final d[] FEATURES;

    static {
        // FEATURES holds exactly this one entry, built from the name and 1L.
        d feature = new d("CLIENT_TELEMETRY", 1L);
        CLIENT_TELEMETRY_FEATURE = feature;
        FEATURES = new d[]{feature};
    }
}
