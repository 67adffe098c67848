/*
 * Supplies a lazy-list item lambda that renders the metadata section in skeleton mode, filled with
 * generated placeholder text instead of real production data. Since showAsSkeleton is set and the
 * link click handler is empty, the item only shows a loading-style layout.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.MetaDataSection

/**
 * Keeping the lambda in this singleton's property means every caller reuses the same instance
 * instead of building a new one. Because the property is a var, internal code could replace it for
 * all callers.
 */
object ComposableSingletonsProductionOverlaySkeletonKt {
    /**
     * Placeholder metadata from generated filler text of lengths 80, 10 and 256, plus one link of
     * length 20, so the skeleton roughly matches real content. Link clicks are a no-op.
     */
    internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        MetaDataSection(
            metaSectionData =
                MetaSectionData(
                    AmaliaLoremIpsumTextGenerator.generate(80),
                    AmaliaLoremIpsumTextGenerator.generate(10),
                    AmaliaLoremIpsumTextGenerator.generate(256),
                    persistentListOf(
                        LinkBarData(
                            AmaliaLoremIpsumTextGenerator.generate(20),
                            null,
                            "",
                        ),
                    ),
                    persistentListOf(),
                ),
            onLinkClick = {},
            showAsSkeleton = true,
        )
    }
}
