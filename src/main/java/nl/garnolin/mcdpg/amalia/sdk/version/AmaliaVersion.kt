/*
 * Holds the SDK version name as a compile-time constant string.
 */
package nl.garnolin.mcdpg.amalia.sdk.version

internal object AmaliaVersion {
    const val NAME = "2024.6.0"
}
