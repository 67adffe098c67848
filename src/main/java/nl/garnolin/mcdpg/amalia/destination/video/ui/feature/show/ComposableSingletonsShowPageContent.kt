/*
 * Keeps two fixed grid item bodies for the show page as values of one object. Each lambda is
 * created once with the object, and the same instance is reused wherever a grid item needs it.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.navigationBarsPadding
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.LoadingIndicator

/**
 * List item content shared by the show page.
 */
internal object ComposableSingletonsShowPageContent {
    /**
     * Shows only the loading indicator. It reads no item data, so one shared instance fits every
     * place it is used.
     */
    val lambda1: @Composable LazyGridItemScope.() -> Unit = {
        LoadingIndicator()
    }

    /**
     * Blank item whose size comes from amaliaPlatformSpacing followed by the navigation bar inset.
     * The empty space therefore grows by the height of the system navigation bar.
     */
    val lambda2: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.amaliaPlatformSpacing().navigationBarsPadding())
    }
}
