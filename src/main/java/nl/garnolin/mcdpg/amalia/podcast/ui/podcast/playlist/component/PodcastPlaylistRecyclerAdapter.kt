/*
 * Turns playlist state into the rows of a RecyclerView. Items, description text and two visibility
 * flags are set from outside, and every change ends in invalidateData, which picks one of three
 * row layouts and passes it to setData. The two flag setters rebuild at once, while items and
 * description go through the base class's postPendingUpdate with UPDATE_DELAY.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.common.view.recycler.BaseRecyclerAdapter
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.AmaliaPodcastPlaylistItemViewModel

internal class PodcastPlaylistRecyclerAdapter(context: Context, recyclerView: RecyclerView) :
    BaseRecyclerAdapter(context, recyclerView) {

    companion object {
        private const val UPDATE_DELAY = 5L
        private const val AMOUNT_OF_SCAFFOLD_ITEMS = 4
    }

    var items: List<AmaliaPodcastPlaylistItemViewModel> = emptyList()
        set(value) {
            field = value
            postPendingUpdate(UPDATE_DELAY)
        }

    var isDescriptionShown: Boolean = false
        set(value) {
            field = value
            invalidateData()
        }

    var description: String = ""
        set(value) {
            field = value
            postPendingUpdate(UPDATE_DELAY)
        }

    var isScaffoldShown: Boolean = false
        set(value) {
            field = value
            invalidateData()
        }

    override fun invalidateData() {
        // Scaffold takes precedence over everything, and a shown description replaces the items
        // entirely. For example, with the scaffold on there are 4 placeholders plus 3 dividers, so
        // 7 rows.
        val data = when {
            isScaffoldShown ->
                enrichDividers((1..AMOUNT_OF_SCAFFOLD_ITEMS).map { PodcastPlaylistScaffoldItemWrapper() })
            !isDescriptionShown ->
                enrichDividers(items.map { PodcastPlaylistItemWrapper(it) })
            else ->
                listOf(PodcastPlaylistDescriptionWrapper(description))
        }
        setData(data)
    }

    /**
     * Puts a divider between neighbours but never after the last one, so 3 items give 5 rows. An
     * empty list stays empty because last() is never reached.
     */
    private fun enrichDividers(list: List<BaseItemWrapper<*>>): List<BaseItemWrapper<*>> {
        return ArrayList<BaseItemWrapper<*>>().apply {
            list.forEach { item ->
                add(item)
                if (list.last() != item) {
                    add(PodcastPlaylistItemDividerWrapper())
                }
            }
        }.toList()
    }
}
