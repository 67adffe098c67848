package com.pellatix.temptationsdk.base.log

/**
 * Log levels of the SDK, mapped to android.util.Log priorities by androidLogPriority.
 */
enum class LogDogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
}
