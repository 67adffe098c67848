/*
 * Returns the installed package's version name, or an empty string when it is null.
 */
package app.info

import android.content.Context

object AppVersionReader {

    fun getAppVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
