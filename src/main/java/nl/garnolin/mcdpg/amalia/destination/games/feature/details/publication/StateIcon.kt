/*
 * Draws a game's icon with a small progress badge overlaid in its bottom-end corner. StateIcon
 * stacks GameImage and StateImage in one Box, and the badge's size comes from stateImageSize.
 * StateImage picks a paused-circle drawable for Started and a check-circle drawable for any
 * Completed subtype. It draws nothing for other states, leaving the bare icon. The previews show
 * both badges at 16.dp on a 36.dp box, in light and night modes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

/**
 * Renders the Started badge over the icon.
 */
@Composable
@Preview(name = "StateIcon Started")
@Preview(name = "StateIcon Started Night", uiMode = UI_MODE_NIGHT_YES)
fun PreviewStateIconCompleted() {
    PreviewRoot {
        StateIcon(
            icon = GameIcon(src = "", alt = ""),
            progressState = GamePublicationItem.ProgressState.Started,
            stateImageSize = 16.dp,
            modifier = Modifier.size(36.dp)
        )
    }
}

/**
 * Renders Completed.WithoutResult, which gets the check badge because StateImage matches Completed
 * by type.
 */
@Composable
@Preview(name = "StateIcon Completed")
@Preview(name = "StateIcon Completed Night", uiMode = UI_MODE_NIGHT_YES)
fun PreviewStateIconStarted() {
    PreviewRoot {
        val progressState =
            GamePublicationItem.ProgressState.Completed.WithoutResult
        StateIcon(
            icon = GameIcon(src = "", alt = ""),
            progressState = progressState,
            stateImageSize = 16.dp,
            modifier = Modifier.size(36.dp)
        )
    }
}

@Composable
internal fun StateIcon(
    icon: GameIcon,
    progressState: GamePublicationItem.ProgressState,
    stateImageSize: Dp,
    modifier: Modifier = Modifier
) {
    // GameImage is emitted first, so the badge drawn after it sits on top. BottomEnd pins the
    // badge to the corner of the box's size.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomEnd
    ) {
        /* icon component */
        GameImage(icon)

        /* state component */
        StateImage(
            state = progressState,
            modifier = Modifier.size(stateImageSize)
        )
    }
}

/**
 * Both badges pass a null contentDescription, which marks them as decorative for accessibility
 * services.
 */
@Composable
private fun StateImage(
    state: GamePublicationItem.ProgressState,
    modifier: Modifier
) {
    // Started is matched by equality, while Completed uses an is check, so every Completed subtype
    // shares one badge.
    when (state) {
        GamePublicationItem.ProgressState.Started -> Image(
            painter = painterResource(id = R.drawable.mcdpg_paused_circle_icon),
            contentDescription = null,
            modifier = modifier
        )

        is GamePublicationItem.ProgressState.Completed -> Image(
            painter = painterResource(id = R.drawable.mcdpg_check_circle_icon),
            contentDescription = null,
            modifier = modifier
        )

        // Idle and Unsupported emit nothing, so only the icon is shown.
        GamePublicationItem.ProgressState.Idle,
        GamePublicationItem.ProgressState.Unsupported -> Unit

        // Ignore other states by default.
        else -> {}
    }
}
