// Stand-ins for Firebase's JSON data encoder under obfuscated names: c_2 = the built DataEncoder
// (b = its config), d = the JsonDataEncoderBuilder config (a = object encoders, b = value
// encoders, c = fallback encoder, d = ignore null values), e_2 = JsonValueObjectEncoderContext.
package M3

import android.util.JsonWriter
import java.io.Writer

/** An object encoder writes fields through ctx.add; a value encoder writes one value to ctx.b. */
fun interface Encoder {
    fun encode(obj: Any, ctx: e_2)
}

class c_2(@JvmField val b: Any?)

class d(
    @JvmField val a: Map<Class<*>, Encoder>,
    @JvmField val b: Map<Class<*>, Encoder>,
    @JvmField val c: Encoder?,
    @JvmField val d: Boolean,
)

class e_2(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, Encoder>,
    private val valueEncoders: Map<Class<*>, Encoder>,
    private val fallback: Encoder?,
    private val ignoreNullValues: Boolean,
) {
    @JvmField
    val b = JsonWriter(writer)

    /** Writes o as a JSON value. */
    fun e(o: Any?): e_2 {
        when (o) {
            null -> b.nullValue()
            is Boolean -> b.value(o)
            is Number -> b.value(o)
            is String -> b.value(o)
            is Collection<*> -> {
                b.beginArray()
                for (element in o) e(element)
                b.endArray()
            }
            is Map<*, *> -> {
                b.beginObject()
                for ((key, value) in o) add(key.toString(), value)
                b.endObject()
            }
            else -> {
                val valueEncoder = valueEncoders[o.javaClass]
                if (valueEncoder != null) {
                    valueEncoder.encode(o, this)
                } else {
                    val encoder = objectEncoders[o.javaClass] ?: fallback
                        ?: throw K3.b_2("Couldn't find encoder for type " + o.javaClass.canonicalName)
                    b.beginObject()
                    encoder.encode(o, this)
                    b.endObject()
                }
            }
        }
        return this
    }

    /** A named field of the object being encoded. */
    fun add(name: String, value: Any?): e_2 {
        if (value == null && ignoreNullValues) return this
        b.name(name)
        return e(value)
    }

    /** Every value is written whole by e, so closing only flushes the writer. */
    fun g() {
        b.flush()
    }
}
