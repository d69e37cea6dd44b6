package app.widget;

import O5.B_2;
import O5.O_2;
import O5.Z_2;
import O5.q_2;
import O5.w_2;

import java.util.List;

public final class LocationWidgetDataSerializer implements w_2 {
    public static final LocationWidgetDataSerializer INSTANCE = new LocationWidgetDataSerializer();
    private static final M5.g_2 descriptor;

    static {
        // Ten elements. Only style (index 9) is optional and may be absent from the input.
        O_2 generatedDescriptor = new O_2("com.ixbeza.uptodo.home_widgets.domain.entities.LocationWidgetData", INSTANCE, 10);
        generatedDescriptor.k("id", false);
        generatedDescriptor.k("title", false);
        generatedDescriptor.k("description", false);
        generatedDescriptor.k("path", false);
        generatedDescriptor.k("progress", false);
        generatedDescriptor.k("progressInfo", false);
        generatedDescriptor.k("isAvailable", false);
        generatedDescriptor.k("addTypeIndex", false);
        generatedDescriptor.k("itemDataList", false);
        generatedDescriptor.k("style", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public K5.a_2[] a() {
        K5.a_2[] serializers = LocationWidgetData.serializers;
        Z_2 stringSerializer = Z_2.a;
        // Must match descriptor order. progress and progressInfo are wrapped by S2.a_2.B and read
        // with v, and itemDataList reuses LocationWidgetData.serializers[8].
        return new K5.a_2[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, S2.a_2.B(q_2.a), S2.a_2.B(stringSerializer), O5.f_2.a, B_2.a, serializers[8], HomeWidgetStyleSerializer.INSTANCE};
    }

    @Override
    public M5.g_2 b() {
        return descriptor;
    }

    @Override
    public Object c(N5.b_2 decoder) {
        M5.g_2 serialDescriptor = descriptor;
        N5.a_2 composite = decoder.k(serialDescriptor);
        K5.a_2[] serializers = LocationWidgetData.serializers;
        List itemDataList = null;
        HomeWidgetStyle style = null;
        String id = null;
        String title = null;
        String description = null;
        String path = null;
        Double progress = null;
        String progressInfo = null;
        int index;
        // Bit n marks index n as read. With all ten present the mask is 1023, and without the
        // optional style it is 511.
        int mask = 0;
        int addTypeIndex = 0;
        boolean reading = true;
        boolean isAvailable = false;
        while (reading) {
            index = composite.B(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = composite.A(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    title = composite.A(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    description = composite.A(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    path = composite.A(serialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    // progress stays a boxed Double, unlike TodayWidgetData's plain double.
                    progress = (Double) composite.v(serialDescriptor, 4, q_2.a, progress);
                    mask |= 16;
                    break;
                case 5:
                    progressInfo = (String) composite.v(serialDescriptor, 5, Z_2.a, progressInfo);
                    mask |= 32;
                    break;
                case 6:
                    isAvailable = composite.i(serialDescriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    addTypeIndex = composite.C(serialDescriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    itemDataList = (List) composite.j(serialDescriptor, 8, serializers[8], itemDataList);
                    mask |= 256;
                    break;
                case 9:
                    style = (HomeWidgetStyle) composite.j(serialDescriptor, 9, HomeWidgetStyleSerializer.INSTANCE, style);
                    mask |= 512;
                    break;
                default:
                    // Any index above 9 is rejected.
                    throw new K5.g_2(index);
            }
        }
        composite.d(serialDescriptor);
        // mask goes with the values, so the constructor can tell which fields arrived. For
        // example, 511 leaves style null.
        return new LocationWidgetData(mask, id, title, description, path, progress, progressInfo, isAvailable, addTypeIndex, itemDataList, style);
    }
}
