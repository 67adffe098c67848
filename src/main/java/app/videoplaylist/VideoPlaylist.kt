/*
 * Renders a video playlist as a background-coloured column of compact teaser rows. The view model
 * is asked to load, and its state flow is collected so the rows recompose as items arrive. Each
 * row's click first reports the title and position for tracking, then navigates to the item's
 * detail URL.
 */
package app.videoplaylist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.common.CompactItemWithDivider
import com.pritefen.article.components.video.VideoPlayListViewModel
import com.mecom.bd.nl.R
import teasers.SectionConfig
import app.teasers.TeaserLayoutFormat

@Composable
fun VideoPlaylist(
    videoProductionId: String,
    onLinkClicked: (String) -> Unit,
    model: VideoPlayListViewModel = viewModel()
) {
    // Keyed on the id, so the load reruns only when the id changes, not on every recomposition.
    LaunchedEffect(videoProductionId) {
        model.loadVideoPlayList(videoProductionId)
    }
    val state by model.state.collectAsState()

    Column(modifier = Modifier.background(colorResource(R.color.recommendation_bg_color))) {
        val context = LocalContext.current
        state.videoPlayListVideos.forEachIndexed { index, videoProduction ->
            CompactItemWithDivider(
                videoProduction,
                {
                    // Tracking runs even when detailUrl is null; index is the zero-based row
                    // position.
                    model.trackTeaserClick(videoProduction.title, index)
                    videoProduction.detailUrl?.let { onLinkClicked(it) }
                },
                null,
                SectionConfig(
                    teaserLayoutFormat = TeaserLayoutFormat.COMPACT
                )
            )
        }
    }

}
