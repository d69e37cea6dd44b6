// Stand-in for GMS DynamiteModule.VersionPolicy.IVersions and the DynamiteModule version look-ups.
package versions

import android.content.Context
import android.net.Uri

interface PackageChecker {
    fun checkPackage(context: Context, packageName: String): Int

    fun checkPackageVersion(context: Context, packageName: String, isSystem: Boolean): Int
}

object PackageUtils {
    /** Version of the module bundled in the app: its ModuleDescriptor's MODULE_VERSION, or 0. */
    @JvmStatic
    fun packageStatus(context: Context, moduleId: String): Int = try {
        // Unlike DynamiteModule's local version lookup, MODULE_ID is not checked against moduleId,
        // and reflection errors other than ClassNotFoundException propagate instead of giving 0.
        Class.forName("com.google.android.gms.dynamite.descriptors.$moduleId.ModuleDescriptor", false,
            context.applicationContext.classLoader).getDeclaredField("MODULE_VERSION").getInt(null)
    } catch (e: ClassNotFoundException) {
        0
    }

    /** Version Play services offers, asked from its module provider; 0 when nothing answers. */
    @JvmStatic
    fun packageVersion(context: Context, moduleId: String, forceStaging: Boolean): Int {
        val api = if (forceStaging) "api_force_staging" else "api"
        val uri = Uri.parse("content://com.google.android.gms.chimera/$api/$moduleId")
        val cursor = try {
            context.contentResolver.query(uri, null, null, null, null)
        } catch (e: Exception) {
            null
        } ?: return 0
        return cursor.use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }
}
