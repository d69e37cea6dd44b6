// Stand-ins for kotlinx.serialization's Decoder (b_2) and CompositeDecoder (a_2) under their
// obfuscated names, wrapping the real ones.
package N5

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

class b_2(private val real: Decoder) {
    fun k(descriptor: M5.g_2) = a_2(real.beginStructure(descriptor))
}

class a_2(private val real: CompositeDecoder) {
    fun B(descriptor: M5.g_2) = real.decodeElementIndex(descriptor)

    fun n(descriptor: M5.g_2, index: Int) = real.decodeDoubleElement(descriptor, index)

    fun a(descriptor: M5.g_2, index: Int) = real.decodeLongElement(descriptor, index)

    fun A(descriptor: M5.g_2, index: Int) = real.decodeStringElement(descriptor, index)

    fun i(descriptor: M5.g_2, index: Int) = real.decodeBooleanElement(descriptor, index)

    fun C(descriptor: M5.g_2, index: Int) = real.decodeIntElement(descriptor, index)

    @Suppress("UNCHECKED_CAST")
    fun j(descriptor: M5.g_2, index: Int, serializer: K5.a_2<*>, previous: Any?): Any? =
        real.decodeSerializableElement(descriptor, index, serializer as DeserializationStrategy<Any?>, previous)

    @Suppress("UNCHECKED_CAST")
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    fun v(descriptor: M5.g_2, index: Int, serializer: K5.a_2<*>, previous: Any?): Any? =
        real.decodeNullableSerializableElement(descriptor, index, serializer as DeserializationStrategy<Any?>, previous)

    fun d(descriptor: M5.g_2) = real.endStructure(descriptor)
}
