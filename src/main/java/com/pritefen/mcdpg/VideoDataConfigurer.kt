/*
 * Leaves the video data settings builder unchanged, so module defaults apply.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataSettings

internal object VideoDataConfigurer : (AmaliaVideoDataSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaVideoDataSettings.Builder) {}
}
