/*
 * Exposes a fixed SDK version string through getVersion.
 */
package app.adconfig

object SdkVersion {

    private const val VERSION = "6.0.1"

    fun getVersion(): String = VERSION
}
