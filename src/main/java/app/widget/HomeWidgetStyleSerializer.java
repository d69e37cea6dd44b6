package app.widget;

import O5.H_2;
import O5.O_2;
import O5.q_2;
import O5.w_2;

public final class HomeWidgetStyleSerializer implements w_2 {
    public static final HomeWidgetStyleSerializer INSTANCE = new HomeWidgetStyleSerializer();
    private static final M5.g_2 descriptor;

    static {
        // Six required elements. Their order fixes indexes 0-5, which a() and c() must follow.
        O_2 generatedDescriptor = new O_2("com.ixbeza.uptodo.home_widgets.domain.entities.HomeWidgetStyle", INSTANCE, 6);
        generatedDescriptor.k("transparency", false);
        generatedDescriptor.k("backgroundColorHex", false);
        generatedDescriptor.k("disableColorHex", false);
        generatedDescriptor.k("colorAccentHex", false);
        generatedDescriptor.k("textColorPrimaryHex", false);
        generatedDescriptor.k("textColorSecondaryHex", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public K5.a_2[] a() {
        // Index 0 (transparency) uses q_2 and the five color fields use H_2. Keep this in
        // descriptor order.
        return new K5.a_2[]{q_2.a, H_2.a, H_2.a, H_2.a, H_2.a, H_2.a};
    }

    @Override
    public M5.g_2 b() {
        return descriptor;
    }

    @Override
    public Object c(N5.b_2 decoder) {
        M5.g_2 serialDescriptor = descriptor;
        N5.a_2 composite = decoder.k(serialDescriptor);
        int index;
        // Bit n is set when index n is decoded, so all six fields give 63 and a missing
        // colorAccentHex gives 55.
        int mask = 0;
        double transparency = 0.0d;
        boolean reading = true;
        long backgroundColorHex = 0;
        long disableColorHex = 0;
        long colorAccentHex = 0;
        long textColorPrimaryHex = 0;
        long textColorSecondaryHex = 0;
        while (reading) {
            // -1 ends the object. Fields may arrive in any order, and an index outside 0-5 throws
            // K5.g_2.
            index = composite.B(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    mask |= 1;
                    transparency = composite.n(serialDescriptor, 0);
                    break;
                case 1:
                    mask |= 2;
                    backgroundColorHex = composite.a(serialDescriptor, 1);
                    break;
                case 2:
                    mask |= 4;
                    disableColorHex = composite.a(serialDescriptor, 2);
                    break;
                case 3:
                    mask |= 8;
                    colorAccentHex = composite.a(serialDescriptor, 3);
                    break;
                case 4:
                    mask |= 16;
                    textColorPrimaryHex = composite.a(serialDescriptor, 4);
                    break;
                case 5:
                    mask |= 32;
                    textColorSecondaryHex = composite.a(serialDescriptor, 5);
                    break;
                default:
                    throw new K5.g_2(index);
            }
        }
        // Ends the composite before building, so the decoder sees the structure finished even if
        // the constructor then rejects the mask.
        composite.d(serialDescriptor);
        // Missing fields are not checked here. The HomeWidgetStyle constructor rejects any mask
        // below 63.
        return new HomeWidgetStyle(mask, transparency, backgroundColorHex, disableColorHex, colorAccentHex, textColorPrimaryHex, textColorSecondaryHex);
    }
}
