/*
 * Feeds previews every ScreenSizeCategory constant so a composable can be checked at each size.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory

internal class ScreenSizeCategoryPreviewProvider : EnumPreviewParameterProvider<ScreenSizeCategory>(ScreenSizeCategory::class)
