/*
 * Keeps one reusable lazy-list item lambda that puts empty space at the end of the shows page
 * list.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import androidx.compose.foundation.layout.navigationBarsPadding

import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing

internal object ShowsPageContentComposableSingletons {
    /**
     * amaliaPlatformSpacing is applied before navigationBarsPadding, so the spacer also grows by
     * the navigation bar inset and keeps the last row clear of it.
     */
    val item: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.amaliaPlatformSpacing().navigationBarsPadding())
    }
}
