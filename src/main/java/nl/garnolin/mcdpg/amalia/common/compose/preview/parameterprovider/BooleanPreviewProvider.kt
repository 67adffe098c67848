/*
 * Supplies the Boolean values false then true, so a preview renders once for each.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

internal class BooleanPreviewProvider : CollectionPreviewParameterProvider<Boolean>(
    listOf(
        false,
        true,
    ),
)
