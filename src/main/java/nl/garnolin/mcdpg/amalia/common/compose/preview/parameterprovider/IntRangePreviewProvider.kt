/*
 * Feeds previews the Ints from start through end by step; for example 0, 10, 3 gives 0, 3, 6, 9.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

internal open class IntRangePreviewProvider(start: Int, end: Int, step: Int = 1) :
    CollectionPreviewParameterProvider<Int>((start..end).step(step).toList())
