/*
 * Carries the current screen size category down the composition tree; because it is static, a
 * change recomposes the whole provided subtree.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalScreenSizeCategory: ProvidableCompositionLocal<ScreenSizeCategory> = staticCompositionLocalOf {
    // Reading it with no provider above fails at once rather than using a default.
    throw AmaliaIllegalStateException(
        "CompositionLocal LocalScreenSizeCategory not present - should be provided during root setup",
    )
}
