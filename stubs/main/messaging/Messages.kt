// Stand-ins for Flutter's BasicMessageChannel.MessageHandler and Reply, MessageCodec and
// StandardMessageCodec.
package messaging

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

interface MessageHandler {
    fun onMessage(message: Any?, reply: Reply)
}

fun interface Reply {
    fun reply(reply: Any?)
}

interface MessageCodec {
    fun encodeMessage(message: Any?): ByteBuffer?

    fun decodeMessage(message: ByteBuffer?): Any?
}

/**
 * Flutter's standard binary format (the types the pigeon messages here use), little-endian: a
 * type byte, then the value; sizes take one byte below 254, else 254 and two bytes or 255 and four.
 */
open class StandardMessageCodec : MessageCodec {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val out = ByteArrayOutputStream()
        writeValue(out, message)
        return ByteBuffer.wrap(out.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        message.order(ByteOrder.LITTLE_ENDIAN)
        val value = readValue(message)
        if (message.hasRemaining()) throw IllegalArgumentException("Message corrupted")
        return value
    }

    protected fun writeBytes(out: ByteArrayOutputStream, size: Int, fill: (ByteBuffer) -> Unit) {
        val buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
        fill(buffer)
        out.write(buffer.array())
    }

    protected fun writeSize(out: ByteArrayOutputStream, size: Int) = when {
        size < 254 -> out.write(size)
        size <= 0xffff -> { out.write(254); writeBytes(out, 2) { it.putShort(size.toShort()) } }
        else -> { out.write(255); writeBytes(out, 4) { it.putInt(size) } }
    }

    open fun writeValue(out: ByteArrayOutputStream, value: Any?) {
        // Only null, booleans, Int, Short, Byte, Long, String and List are written here; Flutter's
        // codec also writes Double, BigInteger, byte and typed arrays and Map, which throw in this
        // stub.
        when (value) {
            null -> out.write(0)
            true -> out.write(1)
            false -> out.write(2)
            is Int, is Short, is Byte -> { out.write(3); writeBytes(out, 4) { it.putInt((value as Number).toInt()) } }
            is Long -> { out.write(4); writeBytes(out, 8) { it.putLong(value) } }
            is String -> {
                val bytes = value.toByteArray(Charsets.UTF_8)
                out.write(7)
                writeSize(out, bytes.size)
                out.write(bytes)
            }
            is List<*> -> {
                out.write(12)
                writeSize(out, value.size)
                for (element in value) writeValue(out, element)
            }
            else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
        }
    }

    fun readValue(buffer: ByteBuffer): Any? = readValueOfType(buffer.get(), buffer)

    protected fun readSize(buffer: ByteBuffer): Int {
        val size = buffer.get().toInt() and 0xff
        return when (size) {
            254 -> buffer.getShort().toInt() and 0xffff
            255 -> buffer.getInt()
            else -> size
        }
    }

    /**
     * Only the type bytes that writeValue produces here are read; Flutter's codec also reads
     * doubles, maps, byte and typed arrays, which give "Message corrupted" here.
     */
    open fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type.toInt()) {
        0 -> null
        1 -> true
        2 -> false
        3 -> buffer.getInt()
        4 -> buffer.getLong()
        7 -> ByteArray(readSize(buffer)).also { buffer.get(it) }.toString(Charsets.UTF_8)
        12 -> List(readSize(buffer)) { readValue(buffer) }
        else -> throw IllegalArgumentException("Message corrupted")
    }
}
