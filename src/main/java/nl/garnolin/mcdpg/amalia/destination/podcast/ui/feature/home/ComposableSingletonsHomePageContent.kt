/*
 * Stores composable lambdas for the podcast home page: two spacer items for a lazy list, and a
 * nested chain that builds a preview of the page. lambda_5 wraps lambda_4 in
 * PreviewScreenSizeCategoryProvider. lambda_4 hosts lambda_3 in a Scaffold. lambda_3 draws
 * HomePageContent with mock sections.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.navigationBarsPadding
import nl.garnolin.mcdpg.amalia.common.compose.preview.PreviewScreenSizeCategoryProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing

object `ComposableSingletonsHomePageContentKt` {

    /**
     * Fixed 5.dp vertical gap, emitted as a LazyItemScope item within a lazy list.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(5.dp))
    }

    /**
     * The spacer gets its size only from these modifiers: platform spacing plus the navigation bar
     * inset, so it reserves room below the last item.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.amaliaPlatformSpacing().navigationBarsPadding())
    }

    // Preview content filled with mock sections and a no-op action callback
    internal val lambda_3: @Composable (PaddingValues) -> Unit = { innerPadding ->
        HomePageContent(
            "Podcast",
            PodcastHomeMockData.sections,
            LocalScreenSizeCategory.current,
            true,
            { _, _ -> },
            Modifier.padding(innerPadding).fillMaxSize()
        )
    }

    /**
     * Scaffold hands its inner padding to lambda_3, which applies it before fillMaxSize so the
     * content stays within the scaffold's insets.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Scaffold(content = lambda_3)
    }

    /**
     * Outermost preview layer: lambda_4, and so LocalScreenSizeCategory.current in lambda_3, is
     * composed inside this provider.
     */
    internal val lambda_5: @Composable () -> Unit = {
        PreviewScreenSizeCategoryProvider(lambda_4)
    }
}
