package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.TagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData

/**
 * Composable lambdas used by the fade-in app bar file.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsVideoDestinationFadeInAppBarKt {
    /**
     * List item: a 120dp high spacer.
     */
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(120.dp))
    }

    /**
     * List items: a 50dp high black text.
     */
    internal var lambda_2: @Composable LazyItemScope.(Int) -> Unit = {
        Text(
            "Yoo",
            Modifier.height(50.dp),
            color = AmaliaColors.Black,
        )
    }

    /**
     * Toolbar title text.
     */
    internal var lambda_3: @Composable BoxScope.() -> Unit = {
        Text("Toolbar")
    }

    /**
     * A [VideoDestinationToolbar] with the title above.
     */
    internal var lambda_4: @Composable () -> Unit = {
        VideoDestinationToolbar(
            onBack = {},
            content = lambda_3,
        )
    }

    /**
     * A [TagCarousel] with mock tags.
     */
    internal var lambda_5: @Composable () -> Unit = {
        TagCarousel(
            tags = VideoCommonMockData.tags,
            modifier = Modifier.fillMaxWidth(),
            onLinkClick = { },
        )
    }
}
