/*
 * Decides whether the current process is the app's main process by comparing the process name with
 * the package name. It uses the public API on Android P and later, and reflection before that.
 */
package app.extensions

import android.app.Application
import android.os.Build
import java.lang.reflect.Method

fun Application.isMainProcess(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return packageName == Application.getProcessName()
    }

    try {
        val activityThread = Class.forName("android.app.ActivityThread")
        val getProcessNameMethod: Method = activityThread.getDeclaredMethod("currentProcessName")
        // invoke(null) calls the static method, and any name that differs from the package name
        // gives false.
        return packageName == getProcessNameMethod.invoke(null)
    } catch (e: Exception) {
        // should assume we are in the main process
        return true
    }
}
