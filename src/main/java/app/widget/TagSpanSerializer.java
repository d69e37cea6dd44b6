/*
 * Decode-only serializer for TagSpan, which has a name and a color stored as a long. deserialize
 * reads the two required elements in any order and sets bit 1 for name and bit 2 for colorHex. It
 * then passes colorHex, name and the mask to the TagSpan constructor, which handles the mask
 * itself. serialize always throws.
 */
package app.widget;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class TagSpanSerializer implements GeneratedSerializer<TagSpan> {
    public static final TagSpanSerializer INSTANCE = new TagSpanSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixbeza.uptodo.home_widgets.domain.entities.TagSpan", INSTANCE, 2);
        // Both elements are required. Index 0 is name and index 1 is colorHex, matching
        // childSerializers.
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("colorHex", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public TagSpan deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // name stays null and colorHex stays 0 if their elements never arrive, and the matching
        // mask bit stays clear.
        String name = null;
        int index;
        long colorHex = 0;
        boolean reading = true;
        int mask = 0;
        // DECODE_DONE stops, 0 and 1 decode, and any other index throws UnknownFieldException.
        while (reading) {
            index = composite.decodeElementIndex(descriptor);
            if (index != CompositeDecoder.DECODE_DONE) {
                if (index == 0) {
                    name = composite.decodeStringElement(descriptor, 0);
                    mask |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    colorHex = composite.decodeLongElement(descriptor, 1);
                    mask |= 2;
                }
            } else {
                reading = false;
            }
        }
        composite.endStructure(descriptor);
        // The argument order differs from descriptor order: colorHex first, then name, then mask.
        // Example: both present gives mask 3, and only name gives 1.
        return new TagSpan(colorHex, name, mask);
    }

    /**
     * Encoding always throws UnsupportedOperationException.
     */
    @Override public void serialize(Encoder encoder, TagSpan value) { throw new UnsupportedOperationException("decode-only serializer"); }
}
