// Stand-in for Flutter's FlutterInjector: current().entry is the FlutterLoader.
package services

import loader.ConfigEntry

class AppConfig private constructor() {
    val entry: Any? = ConfigEntry()

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun current() = instance
    }
}
