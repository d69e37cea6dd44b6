/*
 * Decode-only kotlinx.serialization serializer for HomeWidgetStyle. A static descriptor lists six
 * required elements. deserialize reads them in whatever order the decoder reports, records each
 * index seen as a bit in a mask, and hands the mask and values to HomeWidgetStyle's checking
 * constructor, which throws when any field is missing. serialize always throws
 * UnsupportedOperationException, so this serializer can read but never write.
 */
package app.widget;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class HomeWidgetStyleSerializer implements GeneratedSerializer<HomeWidgetStyle> {
    /**
     * Initialized before the static block that builds the descriptor, which takes this instance as
     * its owning serializer.
     */
    public static final HomeWidgetStyleSerializer INSTANCE = new HomeWidgetStyleSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Six required elements. Their order fixes indexes 0-5, which childSerializers() and
        // deserialize() must follow.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixbeza.uptodo.home_widgets.domain.entities.HomeWidgetStyle", INSTANCE, 6);
        // The false argument marks the element as not optional.
        generatedDescriptor.addElement("transparency", false);
        generatedDescriptor.addElement("backgroundColorHex", false);
        generatedDescriptor.addElement("disableColorHex", false);
        generatedDescriptor.addElement("colorAccentHex", false);
        generatedDescriptor.addElement("textColorPrimaryHex", false);
        generatedDescriptor.addElement("textColorSecondaryHex", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Index 0 (transparency) uses DoubleSerializer and the five color fields use
        // LongSerializer. Keep this in descriptor order.
        return new KSerializer<?>[]{DoubleSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public HomeWidgetStyle deserialize(Decoder decoder) {
        // beginStructure and endStructure bracket the read of one object, with the loop in
        // between.
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        int index;
        int mask = 0;
        // Locals start at zero. A missing field keeps that zero only until the constructor's mask
        // check rejects it.
        double transparency = 0.0d;
        boolean reading = true;
        long backgroundColorHex = 0;
        long disableColorHex = 0;
        long colorAccentHex = 0;
        long textColorPrimaryHex = 0;
        long textColorSecondaryHex = 0;
        while (reading) {
            // DECODE_DONE ends the object. Fields may arrive in any order, and an index outside 0-5
            // throws UnknownFieldException.
            index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    reading = false;
                    break;
                case 0:
                    // Each case sets bit 1 << index. transparency sets 1, textColorSecondaryHex
                    // sets 32, and reading all six gives 63.
                    mask |= 1;
                    transparency = composite.decodeDoubleElement(descriptor, 0);
                    break;
                case 1:
                    mask |= 2;
                    backgroundColorHex = composite.decodeLongElement(descriptor, 1);
                    break;
                case 2:
                    mask |= 4;
                    disableColorHex = composite.decodeLongElement(descriptor, 2);
                    break;
                case 3:
                    mask |= 8;
                    colorAccentHex = composite.decodeLongElement(descriptor, 3);
                    break;
                case 4:
                    mask |= 16;
                    textColorPrimaryHex = composite.decodeLongElement(descriptor, 4);
                    break;
                case 5:
                    mask |= 32;
                    textColorSecondaryHex = composite.decodeLongElement(descriptor, 5);
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        // A repeated index overwrites the earlier value and leaves the mask unchanged. Example:
        // indexes 0, 1, 2, 3, 4, 5, 3 give mask 63 and keep the second colorAccentHex.
        return new HomeWidgetStyle(mask, transparency, backgroundColorHex, disableColorHex, colorAccentHex, textColorPrimaryHex, textColorSecondaryHex);
    }

    /**
     * Encoding a HomeWidgetStyle through this serializer always throws.
     */
    @Override public void serialize(Encoder encoder, HomeWidgetStyle value) { throw new UnsupportedOperationException("decode-only serializer"); }
}
