// Stand-in for kotlinx.serialization's GeneratedSerializer under its obfuscated name: a = child
// serializers, b = descriptor, c = deserialize.
package O5;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

public interface w_2<T> extends K5.a_2<T>, GeneratedSerializer<T> {
    K5.a_2[] a();

    M5.g_2 b();

    Object c(N5.b_2 decoder);

    @Override
    default KSerializer<?>[] childSerializers() {
        return a();
    }

    @Override
    default SerialDescriptor getDescriptor() {
        return b();
    }

    @Override
    @SuppressWarnings("unchecked")
    default T deserialize(Decoder decoder) {
        return (T) c(new N5.b_2(decoder));
    }

    /** These serializers only decode: they were shrunk without their encoders. */
    @Override
    default void serialize(Encoder encoder, T value) {
        throw new UnsupportedOperationException("decode-only serializer");
    }
}
