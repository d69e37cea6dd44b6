// Stand-ins for kotlinx.serialization's built-in primitive serializers under their obfuscated
// names: q_2 Double, H_2 Long, Z_2 String, f_2 Boolean, B_2 Int.
package O5

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

class q_2 private constructor() : K5.a_2<Double>, KSerializer<Double> by Double.serializer() {
    companion object {
        @JvmField val a = q_2()
    }
}

class H_2 private constructor() : K5.a_2<Long>, KSerializer<Long> by Long.serializer() {
    companion object {
        @JvmField val a = H_2()
    }
}

class Z_2 private constructor() : K5.a_2<String>, KSerializer<String> by String.serializer() {
    companion object {
        @JvmField val a = Z_2()
    }
}

class f_2 private constructor() : K5.a_2<Boolean>, KSerializer<Boolean> by Boolean.serializer() {
    companion object {
        @JvmField val a = f_2()
    }
}

class B_2 private constructor() : K5.a_2<Int>, KSerializer<Int> by Int.serializer() {
    companion object {
        @JvmField val a = B_2()
    }
}
