/*
 * Keeps one lazy-list item that inserts vertical space of PodcastHomeDefaults.sectionSpacing, so
 * every use shares one stored lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletonsHomePageSectionKt` {

    /**
     * Adds only a gap and draws no content.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(PodcastHomeDefaults.sectionSpacing))
    }
}
