package app.widget;

import O5.O_2;
import O5.Z_2;
import O5.w_2;

import java.util.List;

public final class UpcomingWidgetDataSerializer implements w_2 {
    public static final UpcomingWidgetDataSerializer INSTANCE = new UpcomingWidgetDataSerializer();
    private static final M5.g_2 descriptor;

    static {
        // Four elements. style at index 3 is the only optional one.
        O_2 generatedDescriptor = new O_2("com.ixbeza.uptodo.home_widgets.domain.entities.UpcomingWidgetData", INSTANCE, 4);
        generatedDescriptor.k("title", false);
        generatedDescriptor.k("isAvailable", false);
        generatedDescriptor.k("itemDataList", false);
        generatedDescriptor.k("style", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public K5.a_2[] a() {
        // Order must match the descriptor. itemDataList uses UpcomingWidgetData.serializers[2].
        return new K5.a_2[]{Z_2.a, O5.f_2.a, UpcomingWidgetData.serializers[2], HomeWidgetStyleSerializer.INSTANCE};
    }

    @Override
    public M5.g_2 b() {
        return descriptor;
    }

    @Override
    public Object c(N5.b_2 decoder) {
        M5.g_2 serialDescriptor = descriptor;
        N5.a_2 composite = decoder.k(serialDescriptor);
        K5.a_2[] serializers = UpcomingWidgetData.serializers;
        HomeWidgetStyle style = null;
        String title = null;
        boolean isAvailable = false;
        List itemDataList = null;
        int index;
        // Bits 1, 2, 4 and 8 for indexes 0-3. The mask is 15 when complete and 7 without style.
        int mask = 0;
        boolean reading = true;
        while (reading) {
            index = composite.B(serialDescriptor);
            // -1 stops. Indexes 1-3 and 0 decode, and anything above 3 throws K5.g_2.
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        isAvailable = composite.i(serialDescriptor, 1);
                        mask |= 2;
                    } else if (index == 2) {
                        itemDataList = (List) composite.j(serialDescriptor, 2, serializers[2], itemDataList);
                        mask |= 4;
                    } else {
                        if (index != 3) {
                            throw new K5.g_2(index);
                        }
                        style = (HomeWidgetStyle) composite.j(serialDescriptor, 3, HomeWidgetStyleSerializer.INSTANCE, style);
                        mask |= 8;
                    }
                } else {
                    title = composite.A(serialDescriptor, 0);
                    mask |= 1;
                }
            } else {
                reading = false;
            }
        }
        composite.d(serialDescriptor);
        // style stays null when bit 8 is unset.
        return new UpcomingWidgetData(mask, title, isAvailable, itemDataList, style);
    }
}
