/*
 * Builds one Showkase browser entry for each value that BooleanPreviewProvider yields, and each
 * entry renders PreviewActionDialog with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The list is built once, when the property is first initialized. The index suffix keeps each key
 * distinct, so the first and second values get keys ending in _0 and _1.
 */
@Suppress("ktlint:standard:property-naming")
internal val defaultGroupPreviewActionDialog: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values
    .iterator()
    .asSequence()
    .mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.common_null_DefaultGroup_PreviewActionDialog_0_null_$index",
            "Default Group",
            "PreviewActionDialog",
            "",
            @Composable {
                PreviewActionDialog(data)
            },
            isDefaultStyle = false
        )
    }
    .toList()
