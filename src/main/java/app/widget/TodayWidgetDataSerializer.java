/*
 * Decode-only serializer for TodayWidgetData with six elements: a title, an availability flag, a
 * progress value, progress text, an item list and an optional style. deserialize takes indexes as
 * the decoder reports them, sets bit 1 << index per element read, and passes the mask and values
 * to the TodayWidgetData constructor. The item list is decoded by TodayWidgetData.serializers[4]
 * and the style by HomeWidgetStyleSerializer. serialize always throws.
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
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class TodayWidgetDataSerializer implements GeneratedSerializer<TodayWidgetData> {
    public static final TodayWidgetDataSerializer INSTANCE = new TodayWidgetDataSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixbeza.uptodo.home_widgets.domain.entities.TodayWidgetData", INSTANCE, 6);
        generatedDescriptor.addElement("title", false);
        generatedDescriptor.addElement("isAvailable", false);
        generatedDescriptor.addElement("progress", false);
        generatedDescriptor.addElement("progressInfo", false);
        generatedDescriptor.addElement("itemDataList", false);
        // Only style is optional. The other five are required, and a missing one leaves its mask
        // bit clear.
        generatedDescriptor.addElement("style", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Mirrors descriptor order. itemDataList uses TodayWidgetData.serializers[4], and progress
        // uses DoubleSerializer without getNullable, unlike LocationWidgetData.
        return new KSerializer<?>[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE, TodayWidgetData.serializers[4], HomeWidgetStyleSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public TodayWidgetData deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // style starts null and stays so when the input omits it, with bit 32 left clear.
        HomeWidgetStyle style = null;
        String title = null;
        boolean isAvailable = false;
        String progressInfo = null;
        List itemDataList = null;
        // progress is a primitive read with decodeDoubleElement, so it stays 0.0 if absent, and
        // only the mask shows it was missing.
        double progress = 0.0d;
        int index;
        int mask = 0;
        boolean reading = true;
        while (reading) {
            index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    reading = false;
                    break;
                case 0:
                    title = composite.decodeStringElement(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    isAvailable = composite.decodeBooleanElement(descriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    // Read as a primitive double into a local that can never hold null.
                    progress = composite.decodeDoubleElement(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    // progressInfo is read as a plain string, not through a nullable wrapper.
                    progressInfo = composite.decodeStringElement(descriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    // The earlier list is handed over as previousValue, and the result is cast to
                    // a raw List.
                    itemDataList = (List) composite.decodeSerializableElement(descriptor, 4, TodayWidgetData.serializers[4], itemDataList);
                    mask |= 16;
                    break;
                case 5:
                    // Decoded by HomeWidgetStyleSerializer, so a present style must carry all six
                    // of its fields or this nested decode throws.
                    style = composite.decodeSerializableElement(descriptor, 5, HomeWidgetStyleSerializer.INSTANCE, style);
                    mask |= 32;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        // Mask example: all five required elements and no style give 1 + 2 + 4 + 8 + 16 = 31, and
        // adding style gives 63.
        return new TodayWidgetData(mask, title, isAvailable, progress, progressInfo, itemDataList, style);
    }

    /**
     * Writing is not supported and always throws.
     */
    @Override public void serialize(Encoder encoder, TodayWidgetData value) { throw new UnsupportedOperationException("decode-only serializer"); }
}
