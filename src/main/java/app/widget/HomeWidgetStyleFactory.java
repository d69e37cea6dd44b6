package app.widget;

import kotlinx.serialization.KSerializer;

public final class HomeWidgetStyleFactory {
    public final KSerializer<HomeWidgetStyle> serializer() {
        return HomeWidgetStyleSerializer.INSTANCE;
    }

    /**
     * Style with transparency fixed at 0.8 and five D.a_2 colors passed through n_2.J.
     */
    public static HomeWidgetStyle defaults() {
        return new HomeWidgetStyle(com.google.android.gms.internal.auth.n_2.J(D.a_2.d_2), com.google.android.gms.internal.auth.n_2.J(D.a_2.c), com.google.android.gms.internal.auth.n_2.J(D.a_2.e), com.google.android.gms.internal.auth.n_2.J(D.a_2.a), com.google.android.gms.internal.auth.n_2.J(D.a_2.b));
    }
}
