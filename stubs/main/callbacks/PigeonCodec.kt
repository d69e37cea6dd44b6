// Stand-in for in_app_purchase_android's MessagesPigeonCodec: the standard codec plus the
// messages sent to Dart, each as a type byte and its field list (enums as their index).
package callbacks

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import messaging.StandardMessageCodec

class PigeonCodec private constructor() : StandardMessageCodec() {
    override fun writeValue(out: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is ProductType -> { out.write(129); writeValue(out, value.ordinal) }
            is UserChoiceProduct -> { out.write(130); writeValue(out, value.toList()) }
            is UserChoiceDetails -> { out.write(131); writeValue(out, value.toList()) }
            else -> super.writeValue(out, value)
        }
    }

    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type.toInt() and 0xff) {
        129 -> (readValue(buffer) as Int?)?.let { ProductType.values()[it] }
        130 -> (readValue(buffer) as List<*>).let { UserChoiceProduct(it[0] as String, it[1] as String?, it[2] as ProductType) }
        131 -> (readValue(buffer) as List<*>).let {
            UserChoiceDetails(it[0] as String?, it[1] as String, (it[2] as List<*>).map { p -> p as UserChoiceProduct })
        }
        else -> super.readValueOfType(type, buffer)
    }

    companion object {
        @JvmField
        val INSTANCE = PigeonCodec()
    }
}
