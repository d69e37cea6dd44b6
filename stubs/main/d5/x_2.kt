// Stand-in for kotlin.Unit under the name R8 gave it (Java reads d5.x_2.a).
package d5

class x_2 private constructor() {
    override fun toString() = "kotlin.Unit"

    companion object {
        @JvmField
        val a = x_2()
    }
}
