/*
 * Exposes a fixed SDK version string through a getter.
 */
package app.info

object SdkVersion {
    val version: String
        get() = "1.5.0"
}
