// Stand-in for Flutter's FlutterLoader: only the assets folder is asked for.
package loader

class ConfigEntry {
    val appInfo = AppInfo()

    class AppInfo {
        val bundlePath: Any? = "flutter_assets"
    }
}
