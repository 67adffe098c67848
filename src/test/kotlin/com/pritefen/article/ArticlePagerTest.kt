package com.pritefen.article

import advertising.AdState2
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdState
import com.mecom.bd.nl.R
import com.pritefen.MainActivity
import com.pritefen.MainScreen
import com.pritefen.MainScreen.current
import com.pritefen.MainScreen.open
import com.pritefen.MainScreen.texts
import com.pritefen.article.components.ad.AdViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLog

/** Article reader as a teaser tap opens it in MainActivity: ArticlePagerFragment over the served articles. */
@RunWith(RobolectricTestRunner::class)
class ArticlePagerTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = MainScreen.start()
        @AfterClass @JvmStatic fun stop() = MainScreen.stop()
    }

    @After fun tearDown() = MainScreen.reset()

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

    // A rotation restores the open article without the pager making it again; a swipe away still dismisses it
    // (its ads are cleared).
    @Test
    fun swipeAfterRotationDismissesTheRestoredArticle() {
        val main = MainScreen.launch()
        val before = main.open(R.id.article_screen, bundleOf("articleIds" to arrayOf("10001", "10002"), "selectedArticleId" to "10002"))
        MainScreen.await("article b") { texts(before).takeIf { it.isNotEmpty() } }
        @Suppress("UNCHECKED_CAST")
        val controller = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
            .get(shadowOf(main)) as ActivityController<MainActivity>
        val pager = controller.recreate().get().current()
        MainScreen.settle()
        val ads = ViewModelProvider(pager.childFragmentManager.findFragmentByTag("f${"10002".hashCode()}")!!)[AdViewModel::class.java]
        (ads.state as MutableStateFlow<AdState>).update { it.copy(ads = mapOf(0 to AdState2.AdError(0))) } // a slot answered "no fill"

        val viewPager = pager.requireView().findViewById<ViewPager2>(R.id.article_view_pager)!!
        viewPager.beginFakeDrag()
        viewPager.fakeDragBy(viewPager.width * 0.6f)
        viewPager.endFakeDrag()
        MainScreen.settle()
        assertEquals(0, viewPager.currentItem)
        assertEquals(emptyMap<Int, Any>(), ads.state.value.ads)
    }
}
