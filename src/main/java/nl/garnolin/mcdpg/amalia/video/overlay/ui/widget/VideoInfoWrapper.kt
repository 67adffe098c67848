/*
 * Wraps one VideoInfo as a recycler item that fills the title and date views of the video info
 * layout, after the base populate step.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.widget

import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.video.overlay.R
import nl.garnolin.mcdpg.amalia.video.overlay.data.VideoInfo
import nl.garnolin.mcdpg.amalia.video.overlay.databinding.McdpgVideoOverlayVideoInfoBinding

data class VideoInfoWrapper(private val videoInfo: VideoInfo) : BaseItemWrapper<McdpgVideoOverlayVideoInfoBinding>(R.layout.mcdpg_video_overlay_video_info, 1) {

    /**
     * The id comes only from the layout resource, so every VideoInfoWrapper has the same id.
     */
    override fun contentId() = layout.toString()

    /**
     * The data-class hashCode comes from videoInfo, so a new title or date gives a new content
     * hash.
     */
    override fun contentHash() = hashCode().toString()

    override fun populate(binding: McdpgVideoOverlayVideoInfoBinding) {
        super.populate(binding)
        binding.title.text = videoInfo.title
        binding.dateText.text = videoInfo.dateText
    }
}
