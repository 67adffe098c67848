/*
 * Leaves the platform utility settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformSettings

internal object UtilPlatformConfigurer : (AmaliaUtilPlatformSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaUtilPlatformSettings.Builder) {}
}
