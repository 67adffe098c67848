/*
 * Binds one OverlayRecommendation into a row of the recommendation list. The row looks different
 * for the item currently playing: its title and thumbnail are dimmed to 0.3 alpha and the play
 * icon is hidden. Its label also shows a localized current-video string instead of the duration. A
 * click anywhere on the row invokes the supplied callback.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.widget

import android.view.View
import android.widget.ImageView

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.view.ext.clear
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.common.view.ext.setMaxLinesByHeight
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.video.overlay.R
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.databinding.McdpgVideoOverlayRecommendationItemBinding

internal class RecommendationItemWrapper(
    private val recommendation: OverlayRecommendation,
    private val onClickListener: () -> Unit
) : BaseItemWrapper<McdpgVideoOverlayRecommendationItemBinding>(
    R.layout.mcdpg_video_overlay_recommendation_item,
    1
) {

    /**
     * Fetched from the Amalia Koin context when each wrapper is constructed.
     */
    private val stringProvider: StringProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

    /**
     * A null image clears the view; otherwise the URL is built for the view's measured width at
     * the moment of binding.
     */
    private fun ImageView.bindImage(image: Image?) {
        if (image == null) {
            this.clear()
        } else {
            this.loadUrl(image.buildUrl(this.measuredWidth))
        }
    }

    /**
     * A row that is not playing shows its duration formatted by toHHmSS; once isPlaying is true,
     * the same row shows the CurrentVideo string instead.
     */
    private fun getDurationText(): String {
        return when {
            recommendation.isPlaying -> stringProvider.getString(StringKey.Media.Video.CurrentVideo)
            else -> recommendation.duration.toHHmSS()
        }
    }

    private fun View.markSelected(isPlaying: Boolean) {
        alpha = when {
            isPlaying -> ALPHA_SELECTED_STATE
            else -> ALPHA_IDLE_STATE
        }
    }

    override fun populate(binding: McdpgVideoOverlayRecommendationItemBinding) {
        // After the base binding, each view touched here is set on every call in both the playing
        // and the idle case, so no value depends on what the row showed before.
        super.populate(binding)
        binding.root.setOnClickListener {
            onClickListener()
        }
        binding.title.apply {
            text = recommendation.title
            setMaxLinesByHeight()
            markSelected(recommendation.isPlaying)
        }
        binding.thumbnail.apply {
            bindImage(recommendation.thumbnail)
            markSelected(recommendation.isPlaying)
        }
        binding.playIcon.visibility = when {
            recommendation.isPlaying -> View.GONE
            else -> View.VISIBLE
        }
        binding.labelText.text = getDurationText()
    }

    /**
     * The mcId identifies the row. The recommendation's hashCode, as a string, stands for its
     * content.
     */
    override fun contentId() = recommendation.mcId

    override fun contentHash() = recommendation.hashCode().toString()

    companion object {
        private const val ALPHA_IDLE_STATE = 1.0f
        private const val ALPHA_SELECTED_STATE = 0.3f
    }
}
