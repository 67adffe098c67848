// Stand-in for com.usabilla.sdk.ubform.AppInfo of the Usabilla SDK (library not served).
package com.usabilla.sdk.ubform

/**
 * The app details a feedback recorder attaches to what it records.
 */
data class AppInfo(
    val appId: String? = null,
    val appName: String? = null,
    val appVersion: String? = null,
)
