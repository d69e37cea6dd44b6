package app.widget;

import O5.O_2;
import O5.Z_2;
import O5.q_2;
import O5.w_2;

import java.util.List;

public final class TodayWidgetDataSerializer implements w_2 {
    public static final TodayWidgetDataSerializer INSTANCE = new TodayWidgetDataSerializer();
    private static final M5.g_2 descriptor;

    static {
        // Six elements. Only style at index 5 is optional.
        O_2 generatedDescriptor = new O_2("com.ixbeza.uptodo.home_widgets.domain.entities.TodayWidgetData", INSTANCE, 6);
        generatedDescriptor.k("title", false);
        generatedDescriptor.k("isAvailable", false);
        generatedDescriptor.k("progress", false);
        generatedDescriptor.k("progressInfo", false);
        generatedDescriptor.k("itemDataList", false);
        generatedDescriptor.k("style", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public K5.a_2[] a() {
        // Mirrors descriptor order. itemDataList uses TodayWidgetData.serializers[4], and progress
        // uses q_2 without S2.a_2.B, unlike LocationWidgetData.
        return new K5.a_2[]{Z_2.a, O5.f_2.a, q_2.a, Z_2.a, TodayWidgetData.serializers[4], HomeWidgetStyleSerializer.INSTANCE};
    }

    @Override
    public M5.g_2 b() {
        return descriptor;
    }

    @Override
    public Object c(N5.b_2 decoder) {
        M5.g_2 serialDescriptor = descriptor;
        N5.a_2 composite = decoder.k(serialDescriptor);
        K5.a_2[] serializers = TodayWidgetData.serializers;
        HomeWidgetStyle style = null;
        String title = null;
        boolean isAvailable = false;
        String progressInfo = null;
        List itemDataList = null;
        // progress is a primitive read with n, so it stays 0.0 if absent, and only the mask shows
        // it was missing.
        double progress = 0.0d;
        int index;
        // Bit n per index. A full input gives 63, and one without style gives 31.
        int mask = 0;
        boolean reading = true;
        while (reading) {
            index = composite.B(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    title = composite.A(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    isAvailable = composite.i(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    progress = composite.n(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    progressInfo = composite.A(serialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    itemDataList = (List) composite.j(serialDescriptor, 4, serializers[4], itemDataList);
                    mask |= 16;
                    break;
                case 5:
                    style = (HomeWidgetStyle) composite.j(serialDescriptor, 5, HomeWidgetStyleSerializer.INSTANCE, style);
                    mask |= 32;
                    break;
                default:
                    // Any index above 5 is rejected.
                    throw new K5.g_2(index);
            }
        }
        composite.d(serialDescriptor);
        // style stays null when bit 32 is unset.
        return new TodayWidgetData(mask, title, isAvailable, progress, progressInfo, itemDataList, style);
    }
}
