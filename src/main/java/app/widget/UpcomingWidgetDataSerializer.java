/*
 * Decode-only serializer for UpcomingWidgetData with four elements: a title, an availability flag,
 * an item list and an optional style. deserialize reads elements in any order, sets bit 1 << index
 * for each, and passes the mask and values to the UpcomingWidgetData constructor. The item list
 * goes through UpcomingWidgetData.serializers[2] and style through HomeWidgetStyleSerializer.
 * serialize always throws.
 */
package app.widget;

import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class UpcomingWidgetDataSerializer implements GeneratedSerializer<UpcomingWidgetData> {
    public static final UpcomingWidgetDataSerializer INSTANCE = new UpcomingWidgetDataSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixbeza.uptodo.home_widgets.domain.entities.UpcomingWidgetData", INSTANCE, 4);
        generatedDescriptor.addElement("title", false);
        generatedDescriptor.addElement("isAvailable", false);
        generatedDescriptor.addElement("itemDataList", false);
        // style is the only optional element, and title, isAvailable and itemDataList are
        // required.
        generatedDescriptor.addElement("style", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Order must match the descriptor: string, boolean, list serializer, then style
        // serializer.
        return new KSerializer<?>[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, UpcomingWidgetData.serializers[2], HomeWidgetStyleSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public UpcomingWidgetData deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // style, title and itemDataList stay null and isAvailable stays false until read. The mask
        // tells which elements were read.
        HomeWidgetStyle style = null;
        String title = null;
        boolean isAvailable = false;
        List itemDataList = null;
        int index;
        int mask = 0;
        boolean reading = true;
        while (reading) {
            index = composite.decodeElementIndex(descriptor);
            // DECODE_DONE stops. Indexes 1-3 and 0 decode, and anything above 3 throws
            // UnknownFieldException.
            if (index != CompositeDecoder.DECODE_DONE) {
                if (index != 0) {
                    if (index == 1) {
                        isAvailable = composite.decodeBooleanElement(descriptor, 1);
                        mask |= 2;
                    } else if (index == 2) {
                        // The previous list is passed as previousValue, and the result is cast to
                        // a raw List.
                        itemDataList = (List) composite.decodeSerializableElement(descriptor, 2, UpcomingWidgetData.serializers[2], itemDataList);
                        mask |= 4;
                    } else {
                        if (index != 3) {
                            // Negative indexes other than DECODE_DONE also reach this line and
                            // throw.
                            throw new UnknownFieldException(index);
                        }
                        style = composite.decodeSerializableElement(descriptor, 3, HomeWidgetStyleSerializer.INSTANCE, style);
                        mask |= 8;
                    }
                } else {
                    title = composite.decodeStringElement(descriptor, 0);
                    mask |= 1;
                }
            } else {
                reading = false;
            }
        }
        composite.endStructure(descriptor);
        // Mask example: title, isAvailable and itemDataList give 1 + 2 + 4 = 7, and with style it
        // is 15.
        return new UpcomingWidgetData(mask, title, isAvailable, itemDataList, style);
    }

    /**
     * Writing always throws UnsupportedOperationException.
     */
    @Override public void serialize(Encoder encoder, UpcomingWidgetData value) { throw new UnsupportedOperationException("decode-only serializer"); }
}
