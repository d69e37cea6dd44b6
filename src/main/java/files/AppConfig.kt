/*
 * Three untyped slots for one pending export; kind is not stored.
 */
package files

/** The backup export waiting for the user's document pick: file name, file path and the reply. */
class AppConfig(kind: Int) {
    var fileName: Any? = null
    var filePath: Any? = null
    var methodChannelResult: Any? = null
}
