/*
 * A RecyclerView that owns a RecommendationRecyclerAdapter and exposes setters that forward
 * straight to it.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendation
import nl.garnolin.mcdpg.amalia.video.overlay.data.VideoInfo

@Suppress("CouldBePrivate")
internal class RecommendationRecyclerView
@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attributeSet, defStyle) {

    // Created on the first use of any setter, which is also when it is attached as this view's
    // adapter.
    private val recyclerAdapter: RecommendationRecyclerAdapter by lazy {
        RecommendationRecyclerAdapter(context, this).also { adapter = it }
    }

    fun setVideoInfo(videoInfo: VideoInfo) {
        // Equality is checked before assigning because the assignment itself always rebuilds the
        // list; only a different VideoInfo scrolls back to the first item.
        val hasChanges = recyclerAdapter.currentVideoInfo != videoInfo
        recyclerAdapter.currentVideoInfo = videoInfo
        if (hasChanges) scrollToTop()
    }

    private fun scrollToTop() {
        this.smoothScrollToPosition(0)
    }

    // Passing false replaces the loading row with the current recommendations.
    fun setLoadingRecommendations(isLoading: Boolean) {
        recyclerAdapter.isLoadingRecommendations = isLoading
    }

    fun setOnRecommendationClickedListener(listener: ((OverlayRecommendation) -> Unit)?) {
        recyclerAdapter.setOnRecommendationClickedListener(listener)
    }

    fun setRecommendations(recommendations: List<OverlayRecommendation>) {
        recyclerAdapter.recommendations = recommendations
    }
}
