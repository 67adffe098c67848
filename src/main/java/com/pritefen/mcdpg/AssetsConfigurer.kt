/*
 * Leaves the assets settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsSettings

internal object AssetsConfigurer : (AmaliaAssetsSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaAssetsSettings.Builder) {}
}
