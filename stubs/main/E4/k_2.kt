// Stand-in for Flutter's MethodChannel.Result under its obfuscated name: d = success,
// a = error, b = notImplemented.
package E4

interface k_2 {
    fun d(value: Any?)

    fun a(code: String, message: String?, details: Any?)

    fun b()
}
