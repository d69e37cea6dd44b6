// Stand-in for androidx ContextCompat.checkSelfPermission / ActivityCompat.requestPermissions.
package permissions

import android.app.Activity
import android.content.Context
import android.os.Process

object PermissionCompat {
    /**
     * androidx answers POST_NOTIFICATIONS below API 33 by notification settings; not here.
     */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        context.checkPermission(permission, Process.myPid(), Process.myUid())

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}
