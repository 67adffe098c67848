/*
 * Holds a single composable lambda that shows DetailHeaderDescriptionText filled with the
 * description of the mock detail highlight.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData

internal object `ComposableSingletonsDetailHeaderDescriptionTextKt` {
    /**
     * The text comes from DetailMockData, so editing that mock changes what appears here.
     */
    internal val lambda_1: @Composable () -> Unit = {
        DetailHeaderDescriptionText(
            description = DetailMockData.detailHighlight.description
        )
    }
}
