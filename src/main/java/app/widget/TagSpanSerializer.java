package app.widget;

import O5.H_2;
import O5.O_2;
import O5.Z_2;
import O5.w_2;

public final class TagSpanSerializer implements w_2 {
    public static final TagSpanSerializer INSTANCE = new TagSpanSerializer();
    private static final M5.g_2 descriptor;

    static {
        // Two required elements: name at index 0 and colorHex at index 1.
        O_2 generatedDescriptor = new O_2("com.ixbeza.uptodo.home_widgets.domain.entities.TagSpan", INSTANCE, 2);
        generatedDescriptor.k("name", false);
        generatedDescriptor.k("colorHex", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public K5.a_2[] a() {
        return new K5.a_2[]{Z_2.a, H_2.a};
    }

    @Override
    public M5.g_2 b() {
        return descriptor;
    }

    @Override
    public Object c(N5.b_2 decoder) {
        M5.g_2 serialDescriptor = descriptor;
        N5.a_2 composite = decoder.k(serialDescriptor);
        String name = null;
        int index;
        long colorHex = 0;
        boolean reading = true;
        int mask = 0;
        // -1 stops, 0 and 1 decode, and any other index throws K5.g_2.
        while (reading) {
            index = composite.B(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    name = composite.A(serialDescriptor, 0);
                    mask |= 1;
                } else {
                    if (index != 1) {
                        throw new K5.g_2(index);
                    }
                    colorHex = composite.a(serialDescriptor, 1);
                    mask |= 2;
                }
            } else {
                reading = false;
            }
        }
        composite.d(serialDescriptor);
        // Argument order differs from the descriptor: colorHex first, then name, then mask (3 when
        // both were read).
        return new TagSpan(colorHex, name, mask);
    }
}
