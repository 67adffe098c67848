/*
 * Reads this app's version name from PackageManager; the !! throws when none is set.
 */
package app.adconfig

import android.content.Context

object AppVersionProvider2 {
    @Suppress("DEPRECATION")
    fun getVersionName(context: Context): String {
        val packageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.versionName!!
    }
}
