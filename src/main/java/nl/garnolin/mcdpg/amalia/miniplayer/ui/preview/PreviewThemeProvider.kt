/*
 * Supplies PreviewTheme constants as Compose preview parameters through the shared enum-based
 * provider.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.EnumPreviewParameterProvider

class PreviewThemeProvider: EnumPreviewParameterProvider<PreviewTheme>(PreviewTheme::class)
