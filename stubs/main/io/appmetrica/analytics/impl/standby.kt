// Stand-ins for AppMetrica's app-standby-bucket reading: AppStandbyBucketConverter = the bucket
// converter, AppStandbyBucketReader.read = the read done on the UsageStatsManager.
package io.appmetrica.analytics.impl

import android.app.usage.UsageStatsManager

class AppStandbyBucketConverter {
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

object AppStandbyBucketReader {
    @JvmStatic
    fun read(converter: AppStandbyBucketConverter?, usageStatsManager: UsageStatsManager?): Any? =
        converter!!.fromInt(usageStatsManager!!.appStandbyBucket)
}
