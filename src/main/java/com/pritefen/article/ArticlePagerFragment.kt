/*
 * Shows a pager of article detail fragments built from the article ids in the fragment arguments,
 * putting the selected article first when the list lacks it. onViewCreated sets up the pager and
 * adapter, then calls selectPage, which jumps to the starting page before registering the page
 * callback. On each page change the callback logs a swipe with its direction and asks the adapter
 * to call onRefresh on the new page and onDismiss on the previous one, when they implement
 * ArticleEvents. onDestroyView unregisters the callback and drops the adapter and the pager
 * reference.
 */
package com.pritefen.article

import android.os.Bundle
import android.util.Log
import android.view.View
import analytics.AnalyticsService2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.article.state.ArticleEvents
import com.mecom.bd.nl.R

class ArticlePagerFragment : Fragment(R.layout.fragment_article) {

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        private var lastPosition = 0

        // The initial jump is not seen here, since selectPage registers this callback only after
        // calling setCurrentItem.
        override fun onPageSelected(newPosition: Int) {
            super.onPageSelected(newPosition)
            // Selecting the same position again neither logs a swipe nor changes playback.
            if (lastPosition != newPosition) {
                // A lower new position means moving back: 3 to 2 logs "Right", 2 to 3 logs "Left".
                trackSwipe(if (lastPosition > newPosition) "Right" else "Left")
                (viewPager?.adapter as? ArticlePagerAdapter)?.updatePlayback(newPosition, lastPosition)
            }
            lastPosition = newPosition
        }

        private fun trackSwipe(direction: String) {
            AnalyticsService2.trackEvent("article_swipe", HashMap<String, Any?>().apply { this["direction"] = direction })
        }

        fun setLastPosition(lastPosition: Int) {
            this.lastPosition = lastPosition
        }
    }
    /**
     * Null entries are dropped, and missing arguments give an empty list.
     */
    private val articleIds by lazy {
        arguments?.getStringArray("articleIds")?.toList()?.filterNotNull() ?: emptyList<String>()
    }

    private val selectedArticleId by lazy {
        arguments?.getString("selectedArticleId") ?: ""
    }

    /**
     * getBoolean already returns false for an absent key, so the fallback only covers missing
     * arguments.
     */
    private val fromWidgetOpen by lazy {
        arguments?.getBoolean("fromWidgetOpen") ?: false
    }
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null while no view exists.
     */
    private var viewPager: ViewPager2? = null

    // Scales the touch slop of the pager's inner RecyclerView via reflection, so a longer drag is needed to swipe.
    private fun ViewPager2.applyTouchSlop(touchSlopScale: Int = 4) {
        try {
            // Reads ViewPager2's field "mRecyclerView". If the lookup or cast fails, the catch
            // logs it and the default slop stays.
            val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerView.isAccessible = true
            val recyclerViewInstance = recyclerView.get(this) as RecyclerView
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop.isAccessible = true
            val currentToughSlop = touchSlop.get(recyclerViewInstance) as Int
            // For example, a current slop of 8 with the default scale of 4 becomes 32.
            touchSlop.set(recyclerViewInstance, currentToughSlop * touchSlopScale)
        } catch (e: Exception) {
            Log.e("ArticlePagerFragment", "Failure to override ViewPager2 touch slop", e)
        }
    }

    /**
     * Jumps without a smooth scroll; the returned value is not used by the caller.
     */
    private fun selectPage(newPage: Int) = viewPager?.setCurrentItem(newPage, false).also {
        // Aligns lastPosition with the starting page so the first swipe is measured from it. This
        // also replaces a value kept from an earlier view.
        pageChangeListener.setLastPosition(newPage)
    }.also { viewPager?.registerOnPageChangeCallback(pageChangeListener) }

    override fun onDestroyView() {
        // The callback and adapter are removed before the view goes, so the fragment, which
        // outlives its view, keeps no reference to the old pager.
        viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        viewPager?.adapter = null
        viewPager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit =
        super.onViewCreated(view, savedInstanceState).also {
            viewPager = view.findViewById(R.id.article_view_pager)
            viewPager?.applyTouchSlop()
            // Together with the next steps, this keeps few pages and their article fragments alive
            // beyond the visible one.
            viewPager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            (viewPager?.getChildAt(0) as? RecyclerView)?.run {
                layoutManager?.isItemPrefetchEnabled = false
                setItemViewCacheSize(1)
            }
            // With ids [a, b, c] and selected b, the index is 1 and the list stays; with selected
            // d, the list becomes [d, a, b, c] and the index 0.
            var selectedArticleIndex = articleIds.indexOf(selectedArticleId)
            val selectedArticleList: List<String>
            if (selectedArticleIndex < 0) {
                selectedArticleIndex = 0
                selectedArticleList = with(articleIds.toMutableList()) {
                    add(0, selectedArticleId)
                    toList()
                }
            } else selectedArticleList = articleIds
            // The adapter gets its own mutable copy of the list.
            viewPager?.adapter = ArticlePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, selectedArticleList.toMutableList(), selectedArticleIndex)
            selectPage(selectedArticleIndex)
        }

    private inner class ArticlePagerAdapter(
        fa: FragmentManager,
        lifecycle: Lifecycle,
        private val articles: MutableList<String>,
        private val selectedIndex: Int
    ) : FragmentStateAdapter(fa, lifecycle) {

        /**
         * Maps each position to its fragment, created here or restored by the fragment manager
         * after recreation, so updatePlayback can reach the new and previous pages.
         */
        private val fragmentCache = HashMap<Int, Fragment>()

        /**
         * Item ids are the article ids' hash codes, matching getItemId, so containsItem recognises
         * the items of this list.
         */
        private val itemIds = articles.map { it.hashCode().toLong() }.toSet()

        override fun getItemCount(): Int {
            return articles.size
        }

        override fun containsItem(itemId: Long): Boolean {
            return itemIds.contains(itemId)
        }

        override fun getItemId(position: Int): Long {
            return articles[position].hashCode().toLong()
        }

        override fun createFragment(position: Int): Fragment {
            // Only the page that was selected at start is told it was opened from the widget.
            val selectedFromWidgetOpen = (position == selectedIndex) && fromWidgetOpen
            val fragment = ArticleDetailNativeFragment.newInstance(
                articles[position],
                selectedFromWidgetOpen
            )
            fragmentCache[position] = fragment
            return fragment
        }

        /**
         * Both lookups go through fragmentAt, which adds found fragments to the cache, so the loop
         * then reaches each one that exists and calls onRefresh on the new page and onDismiss on
         * the previous one.
         */
        fun updatePlayback(newPage: Int, prevPage: Int) {
            val articleFragment = fragmentAt(newPage) as? ArticleEvents
            val prevArticleFragment = fragmentAt(prevPage) as? ArticleEvents
            fragmentCache.forEach {
                when (it.key) {
                    newPage -> articleFragment?.onRefresh()
                    prevPage -> prevArticleFragment?.onDismiss()
                }
            }
        }

        // A fragment restored after recreation is not made by createFragment; the adapter added it
        // under "f" + its item id.
        private fun fragmentAt(position: Int): Fragment? = fragmentCache[position]
            ?: childFragmentManager.findFragmentByTag("f${getItemId(position)}")?.also { fragmentCache[position] = it }
    }
}
