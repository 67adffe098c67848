/*
 * Keeps the list's contents as three properties and rebuilds the whole item list whenever any of
 * them is assigned. The list is an optional video-info row, followed by either a single loading
 * row or one row per recommendation.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.widget

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import nl.garnolin.mcdpg.amalia.common.view.recycler.BaseRecyclerAdapter
import nl.garnolin.mcdpg.amalia.common.view.recycler.item.LoadingWrapper
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.data.VideoInfo

internal class RecommendationRecyclerAdapter(context: Context, recyclerView: RecyclerView) :
    BaseRecyclerAdapter(context, recyclerView) {

    var currentVideoInfo: VideoInfo? = null
        set(value) {
            field = value
            this.invalidateData()
        }

    private var recommendationClickListener: ((OverlayRecommendation) -> Unit)? = null

    var recommendations = emptyList<OverlayRecommendation>()
        set(value) {
            field = value
            this.invalidateData()
        }

    /**
     * Starts as true, so only the loading row (plus any video info) is shown until this is set to
     * false.
     */
    var isLoadingRecommendations: Boolean = true
        set(value) {
            field = value
            this.invalidateData()
        }

    // Item for the current video info, if any
    private val videoInfoWrapper: List<VideoInfoWrapper>
        get() = currentVideoInfo?.let { listOf(VideoInfoWrapper(it)) } ?: emptyList()

    // Recommendations
    private val recommendationWrappers: List<BaseItemWrapper<*>>
        get() = when {
            isLoadingRecommendations -> listOf(LoadingWrapper())
            else -> recommendations.wrap()
        }

    /**
     * Example: with video info set, loading false and three recommendations, setData gets four
     * wrappers; with no video info and loading true, it gets one LoadingWrapper.
     */
    override fun invalidateData() {
        setData(videoInfoWrapper + recommendationWrappers)
    }

    fun setOnRecommendationClickedListener(recommendationClickListener: ((OverlayRecommendation) -> Unit)?) {
        this.recommendationClickListener = recommendationClickListener
    }

    private fun List<OverlayRecommendation>.wrap(): List<RecommendationItemWrapper> {
        return map { recommendation ->
            RecommendationItemWrapper(recommendation) {
                recommendationClickListener?.invoke(recommendation)
            }
        }
    }
}
