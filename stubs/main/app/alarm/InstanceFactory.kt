// Stand-ins for a library's instance factory and the values it hands out (library not identified).
package app.alarm

interface InstanceFactory {
    fun create(): Any
}

class BasicInstance

class SharedInstance(value: Any)

object SharedValues {
    /** The one value every SharedInstance wraps. */
    @JvmField val current: Any = Any()
}

object Checks {
    @JvmStatic
    fun verify(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
