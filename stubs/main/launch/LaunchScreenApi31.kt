// Stand-in for androidx SplashScreen's API 31 implementation.
package launch

import android.app.Activity

class LaunchScreenApi31(activity: Activity) {
    /** The splash theme and its resources are not part of this build, so nothing is applied. */
    fun install() = Unit
}
