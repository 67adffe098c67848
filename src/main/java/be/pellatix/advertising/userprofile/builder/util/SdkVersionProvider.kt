/*
 * Supplies the SDK version as a fixed string.
 */
package be.pellatix.advertising.userprofile.builder.util

object SdkVersionProvider {

    fun version(): String {
        return "5.0.0"
    }
}
