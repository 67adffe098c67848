/*
 * Supplies fixed sample data for the playlist page: a toolbar title, a disclaimer and five video
 * tiles. One private helper builds every tile, so only the title, duration and auth marker differ
 * between them.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData

object PlaylistMockData {
    val title: ToolbarTitleData = ToolbarTitleData("Android")

    val disclaimer: DisclaimerData = DisclaimerData("Disclaimer: you are inside the matrix")

    /**
     * Three tiles take the default None marker; the second is Subscribed and the fifth
     * Authenticated. Durations are passed to the helper as plain text.
     */
    val sections: List<VideoSquareData> = listOf(
        createVideoSquareData("Awesome video", "7 seconds"),
        createVideoSquareData(
            "Premium video",
            "3 days",
            AuthMarkerType.Subscribed
        ),
        createVideoSquareData("Nice video", "0:69"),
        createVideoSquareData("Boring video", "forever"),
        createVideoSquareData(
            "Sexy video",
            "69:04:20",
            AuthMarkerType.Authenticated
        ),
    )

    /**
     * Leaves the id and image URL empty and gives every tile the same mock nav link and teaser
     * metadata.
     */
    private fun createVideoSquareData(
        title: String,
        duration: String,
        type: AuthMarkerType = AuthMarkerType.None
    ) = VideoSquareData(
        id = "",
        title = title,
        duration = duration,
        imageUrl = "",
        authMarkerType = type,
        link = VideoCommonMockData.mockNavLink,
        teaserMetaData = TeaserMetaData(
            TeaserMetaData.Type.VideoItem,
            "Sam Example",
            null,
            TeaserMetaData.ListType.Unknown,
        )
    )
}
