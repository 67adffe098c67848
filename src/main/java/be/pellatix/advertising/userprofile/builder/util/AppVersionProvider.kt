/*
 * Reads the host app's versionName from its own package info.
 */
package be.pellatix.advertising.userprofile.builder.util

import android.content.Context
import android.content.pm.PackageInfo

object AppVersionProvider {
    fun version(context: Context): String {
        val packageManager = context.packageManager
        val packageInfo: PackageInfo =
            packageManager.getPackageInfo(context.packageName, 0)

        // The !! throws NullPointerException when the package declares no versionName.
        return packageInfo.versionName!!
    }
}
