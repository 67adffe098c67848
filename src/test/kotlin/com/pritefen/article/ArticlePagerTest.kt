package com.pritefen.article

import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.mecom.bd.nl.R
import com.pritefen.MainScreen
import com.pritefen.MainScreen.open
import com.pritefen.MainScreen.texts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Article reader as a teaser tap opens it in MainActivity: ArticlePagerFragment over the served articles. */
@RunWith(RobolectricTestRunner::class)
class ArticlePagerTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = MainScreen.start()
        @AfterClass @JvmStatic fun stop() = MainScreen.stop()
    }

    @Test
    fun openingBOfABShowsBAndASwipeShowsA() {
        val main = MainScreen.launch()
        val pager = main.open(R.id.article_screen, bundleOf("articleIds" to arrayOf("10001", "10002"), "selectedArticleId" to "10002"))
        val b = MainScreen.await("article b") { texts(pager).takeIf { it.isNotEmpty() } }
        assertEquals("Gladheid zorgt voor lange files in de ochtendspits", b.first())
        // The pager asks for a longer drag than a list does before it turns the page.
        assertEquals(emptyList<ShadowLog.LogItem>(), ShadowLog.getLogsForTag("ArticlePagerFragment"))

        val viewPager = pager.requireView().findViewById<ViewPager2>(R.id.article_view_pager)!!
        viewPager.beginFakeDrag()
        viewPager.fakeDragBy(viewPager.width * 0.6f) // a swipe to the right: the previous article
        viewPager.endFakeDrag()
        MainScreen.settle()
        assertEquals(0, viewPager.currentItem)
        val a = MainScreen.await("article a") { texts(pager).takeIf { it.firstOrNull() != b.first() } }
        assertEquals("Kabinet trekt extra geld uit voor betaalbare huurwoningen", a.first())
    }
}
