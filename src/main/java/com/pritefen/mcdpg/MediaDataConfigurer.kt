/*
 * Leaves the media data settings builder unchanged, keeping module defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataSettings

internal object MediaDataConfigurer : (AmaliaMediaDataSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaMediaDataSettings.Builder) {}
}
