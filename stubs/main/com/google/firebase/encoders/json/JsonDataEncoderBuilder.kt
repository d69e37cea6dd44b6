// Stand-ins for Firebase's JSON data encoder: the DataEncoder that JsonDataEncoderBuilder builds
// (holding the builder), the builder's configuration and JsonValueObjectEncoderContext.
package com.google.firebase.encoders.json

import android.util.JsonWriter
import com.google.firebase.encoders.EncodingException
import java.io.Writer

/** An object encoder writes fields through ctx.add; a value encoder writes one value to ctx.jsonWriter. */
fun interface Encoder {
    fun encode(obj: Any, ctx: JsonValueObjectEncoderContext)
}

class DataEncoder(@JvmField val builder: Any?)

class JsonDataEncoderBuilder(
    @JvmField val objectEncoders: Map<Class<*>, Encoder>,
    @JvmField val valueEncoders: Map<Class<*>, Encoder>,
    @JvmField val fallbackEncoder: Encoder?,
    @JvmField val ignoreNullValues: Boolean,
)

class JsonValueObjectEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, Encoder>,
    private val valueEncoders: Map<Class<*>, Encoder>,
    private val fallback: Encoder?,
    private val ignoreNullValues: Boolean,
) {
    @JvmField
    val jsonWriter = JsonWriter(writer)

    /** Writes o as a JSON value. */
    fun add(o: Any?): JsonValueObjectEncoderContext {
        when (o) {
            null -> jsonWriter.nullValue()
            is Boolean -> jsonWriter.value(o)
            is Number -> jsonWriter.value(o)
            is String -> jsonWriter.value(o)
            is Collection<*> -> {
                jsonWriter.beginArray()
                for (element in o) add(element)
                jsonWriter.endArray()
            }
            is Map<*, *> -> {
                jsonWriter.beginObject()
                // Any key is written by its toString here; Firebase's context throws
                // EncodingException for a map key that is not a String.
                for ((key, value) in o) add(key.toString(), value)
                jsonWriter.endObject()
            }
            else -> {
                val valueEncoder = valueEncoders[o.javaClass]
                if (valueEncoder != null) {
                    valueEncoder.encode(o, this)
                } else {
                    val encoder = objectEncoders[o.javaClass] ?: fallback
                        ?: throw EncodingException("Couldn't find encoder for type " + o.javaClass.canonicalName)
                    jsonWriter.beginObject()
                    encoder.encode(o, this)
                    jsonWriter.endObject()
                }
            }
        }
        return this
    }

    /** A named field of the object being encoded. */
    fun add(name: String, value: Any?): JsonValueObjectEncoderContext {
        if (value == null && ignoreNullValues) return this
        jsonWriter.name(name)
        return add(value)
    }

    /** Every value is written whole by add, so closing only flushes the writer. */
    fun close() {
        jsonWriter.flush()
    }
}
