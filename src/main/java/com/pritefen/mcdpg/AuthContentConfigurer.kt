/*
 * Leaves the auth content settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentSettings

internal object AuthContentConfigurer : (AmaliaAuthContentSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaAuthContentSettings.Builder) {}
}
