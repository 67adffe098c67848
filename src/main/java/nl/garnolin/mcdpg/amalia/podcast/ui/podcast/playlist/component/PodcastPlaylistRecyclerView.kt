/*
 * Shows a podcast playlist through a lazily created adapter. The public setters only forward to
 * that adapter, which is built and attached on first use, so no adapter is set until one of them
 * runs. A touch listener, added or removed through isNestedRecyclerViewScrollingEnabled, keeps
 * drag gestures from being taken over by the parent view.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.AmaliaPodcastPlaylistItemViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.util.RNFriendlyRecyclerView

/**
 * RecyclerView that shows the items of a podcast playlist, or a scaffold or description in their place.
 */
internal class PodcastPlaylistRecyclerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RNFriendlyRecyclerView(context, attrs, defStyleAttr) {

    fun setPlaylistItems(items: List<AmaliaPodcastPlaylistItemViewModel>) {
        // Clearing the scaffold first rebuilds the rows at once from the items held so far. The
        // new items then follow through the adapter's delayed update.
        setScaffoldVisibility(false)
        this.recyclerAdapter.items = items
    }

    fun setDescription(description: String) {
        this.recyclerAdapter.description = description
    }

    fun setDescriptionVisibility(visibility: Boolean) {
        this.recyclerAdapter.isDescriptionShown = visibility
    }

    fun setScaffoldVisibility(visibility: Boolean) {
        this.recyclerAdapter.isScaffoldShown = visibility
    }

    private val recyclerAdapter: PodcastPlaylistRecyclerAdapter by lazy {
        PodcastPlaylistRecyclerAdapter(
            context,
            this
        ).also {
            adapter = it
        }
    }

    var isNestedRecyclerViewScrollingEnabled: Boolean = false
        set(value) {
            field = value
            if (value) {
                this.addOnItemTouchListener(ensureChildScrollableTouchListener)
            } else if (!value) {
                this.removeOnItemTouchListener(ensureChildScrollableTouchListener)
            }
        }

    private val ensureChildScrollableTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { /* Not required */ }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { /* Not required */ }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // On each move it asks the parent not to intercept, so a drag inside this list scrolls
            // the list rather than an enclosing scroller. Returning false leaves the normal
            // handling to the RecyclerView.
            if (e.action == MotionEvent.ACTION_MOVE) {
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }
    }
}
