// Stand-ins for AppMetrica's app-standby-bucket reading under obfuscated names: d2_2 = the bucket
// converter, B2_2.c = the read done on the UsageStatsManager.
package io.appmetrica.analytics.impl

import android.app.usage.UsageStatsManager

class d2_2 {
    enum class AppStandbyBucket { ACTIVE, WORKING_SET, FREQUENT, RARE, RESTRICTED }

    fun fromInt(bucket: Int): AppStandbyBucket? = when (bucket) {
        UsageStatsManager.STANDBY_BUCKET_ACTIVE -> AppStandbyBucket.ACTIVE
        UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> AppStandbyBucket.WORKING_SET
        UsageStatsManager.STANDBY_BUCKET_FREQUENT -> AppStandbyBucket.FREQUENT
        UsageStatsManager.STANDBY_BUCKET_RARE -> AppStandbyBucket.RARE
        UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> AppStandbyBucket.RESTRICTED
        else -> null
    }
}

object B2_2 {
    @JvmStatic
    fun c(converter: d2_2?, usageStatsManager: UsageStatsManager?): Any? =
        converter!!.fromInt(usageStatsManager!!.appStandbyBucket)
}
