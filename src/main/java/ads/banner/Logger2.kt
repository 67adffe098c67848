/*
 * Process-wide logger that stays silent until setEnabled(true) is called. When enabled, it prints
 * to standard output if a Kotest frame is on the call stack, and otherwise writes to Logcat under
 * one fixed tag.
 */
package ads.banner

import android.util.Log

object Logger2 {
    private var enabled: Boolean = false

    /**
     * Captures and scans the whole current stack on every enabled log call.
     */
    private fun isTestRunning(): Boolean =
        Thread.currentThread().stackTrace.any {
            it.className.startsWith("io.kotest.")
        }

    fun debug(message: Any) {
        if (enabled) {
            if (isTestRunning()) print("debug", message) else Log.d("TAR.GET()", message.toString())
        }
    }

    fun warn(message: Any, error: Throwable? = null) {
        if (enabled) {
            if (isTestRunning()) print("warn", message) else Log.w("TAR.GET()", message.toString(), error)
        }
    }

    fun error(message: Any, error: Throwable? = null) {
        if (enabled) {
            if (isTestRunning()) print("error", message) else Log.e("TAR.GET()", message.toString(), error)
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * The Throwable passed to warn and error is not printed here.
     */
    private fun print(level: String, message: Any) = println("$level: $message")
}
