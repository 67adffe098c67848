/*
 * Holds two qualifiers created through AmaliaKoinQualifier's name, each keyed by a string matching
 * its property.
 */
package nl.garnolin.mcdpg.amalia.util.platform.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

internal object AmaliaKoinQualifierUtilPlatform : AmaliaKoinQualifier {

    val appProcessLifecyleOwner = name("appProcessLifecyleOwner")
    val mainLooper = name("mainLooper")
}
