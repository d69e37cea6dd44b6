/*
 * Decode-only serializer for LocationWidgetData with ten elements, nine marked required and style
 * optional. deserialize collects values in any order, sets bit 1 << index for each element read,
 * and passes the mask and values to a LocationWidgetData constructor, which decides what a missing
 * element means. Item lists are decoded by LocationWidgetData.serializers[8] and style by
 * HomeWidgetStyleSerializer, so a present style must pass HomeWidgetStyle's all-fields check.
 */
package app.widget;

import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class LocationWidgetDataSerializer implements GeneratedSerializer<LocationWidgetData> {
    public static final LocationWidgetDataSerializer INSTANCE = new LocationWidgetDataSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixbeza.uptodo.home_widgets.domain.entities.LocationWidgetData", INSTANCE, 10);
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("title", false);
        generatedDescriptor.addElement("description", false);
        generatedDescriptor.addElement("path", false);
        generatedDescriptor.addElement("progress", false);
        generatedDescriptor.addElement("progressInfo", false);
        generatedDescriptor.addElement("isAvailable", false);
        generatedDescriptor.addElement("addTypeIndex", false);
        generatedDescriptor.addElement("itemDataList", false);
        // true marks style optional, so the input may end the object without it. style then stays
        // null and bit 512 stays clear.
        generatedDescriptor.addElement("style", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // One StringSerializer instance serves the four string elements and is wrapped as nullable
        // for progressInfo.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Must match descriptor order. progress and progressInfo are made nullable and read with
        // decodeNullableSerializableElement, and itemDataList reuses
        // LocationWidgetData.serializers[8].
        return new KSerializer<?>[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, LocationWidgetData.serializers[8], HomeWidgetStyleSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public LocationWidgetData deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // References start null and primitives start at false or 0. The mask, not these starting
        // values, records which elements arrived.
        List itemDataList = null;
        HomeWidgetStyle style = null;
        String id = null;
        String title = null;
        String description = null;
        String path = null;
        Double progress = null;
        String progressInfo = null;
        int index;
        int mask = 0;
        int addTypeIndex = 0;
        boolean reading = true;
        boolean isAvailable = false;
        while (reading) {
            index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    reading = false;
                    break;
                case 0:
                    id = composite.decodeStringElement(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    title = composite.decodeStringElement(descriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    description = composite.decodeStringElement(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    path = composite.decodeStringElement(descriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    // progress is passed in as the previous value. An explicit null in the input
                    // yields null here but still sets bit 16, so the mask shows presence, not
                    // non-null.
                    progress = composite.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, progress);
                    mask |= 16;
                    break;
                case 5:
                    progressInfo = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, progressInfo);
                    mask |= 32;
                    break;
                case 6:
                    isAvailable = composite.decodeBooleanElement(descriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    addTypeIndex = composite.decodeIntElement(descriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    // The previous list is handed to the decoder as previousValue, and the result
                    // is cast to a raw List. Bit 256 records it.
                    itemDataList = (List) composite.decodeSerializableElement(descriptor, 8, LocationWidgetData.serializers[8], itemDataList);
                    mask |= 256;
                    break;
                case 9:
                    // A nested style is decoded as its own structure by HomeWidgetStyleSerializer,
                    // which throws if any of its six fields is missing.
                    style = composite.decodeSerializableElement(descriptor, 9, HomeWidgetStyleSerializer.INSTANCE, style);
                    mask |= 512;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        // Mask example: every element except style gives 1 + 2 + ... + 256 = 511, and with style
        // it is 1023.
        return new LocationWidgetData(mask, id, title, description, path, progress, progressInfo, isAvailable, addTypeIndex, itemDataList, style);
    }

    /**
     * Writing is not supported and always throws.
     */
    @Override public void serialize(Encoder encoder, LocationWidgetData value) { throw new UnsupportedOperationException("decode-only serializer"); }
}
