/*
 * Changes nothing on the auth core builder; the auth provider is passed separately in setup.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreSettings

internal object AuthCoreConfigurer : (AmaliaAuthCoreSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaAuthCoreSettings.Builder) {}
}
