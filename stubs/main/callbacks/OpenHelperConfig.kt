// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.Configuration.
package callbacks

import android.content.Context
import database.OpenCallback

class OpenHelperConfig(
    @JvmField val context: Context?,
    @JvmField val name: String?,
    @JvmField val callback: OpenCallback?,
    @JvmField val option: Boolean,
)
