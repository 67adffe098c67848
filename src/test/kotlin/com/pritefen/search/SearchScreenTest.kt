package com.pritefen.search

import com.mecom.bd.nl.R
import com.pritefen.MainScreen
import com.pritefen.MainScreen.current
import com.pritefen.MainScreen.open
import com.pritefen.MainScreen.texts
import com.pritefen.article.ArticlePagerFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search: SearchFragment in MainActivity, over the served search results (stubs/server/data/mobile/search.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SearchScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = MainScreen.start()
        @AfterClass @JvmStatic fun stop() = MainScreen.stop()

        private val RESULTS = listOf(
            "Kabinet trekt extra geld uit voor betaalbare huurwoningen",
            "Nieuwe fietsbrug over de Mark gaat in het voorjaar open",
            "Boeren en provincie sluiten akkoord over natuurherstel",
        )
    }

    @After
    fun next() = MainScreen.reset()

    @Test
    fun aQueryListsTheMatchingTeasersAndATapOpensTheReaderOverThem() {
        val main = MainScreen.launch()
        val search = main.open(R.id.action_to_search_screen)
        MainScreen.search(search.requireView(), "Het")
        val shown = MainScreen.await("the results") { texts(search).takeIf { RESULTS[1] in it } }
        assertTrue("Resultaten voor Het" in shown)
        assertEquals(RESULTS.take(2), shown.filter { it in RESULTS })

        MainScreen.click(search.requireView(), RESULTS[1])
        val reader = main.current()
        assertTrue(reader is ArticlePagerFragment)
        assertEquals("10006", reader.requireArguments().getString("selectedArticleId"))
        assertEquals(listOf("10001", "10006"), reader.requireArguments().getStringArray("articleIds")!!.toList())
        assertEquals(RESULTS[1], MainScreen.await("the article") { texts(reader).firstOrNull() })
    }

    @Test
    fun anEmptyQuerySearchesNothingAndAQueryWithoutMatchShowsTheEmptyState() {
        val main = MainScreen.launch()
        val search = main.open(R.id.action_to_search_screen)
        val before = texts(search)
        MainScreen.search(search.requireView(), "")
        assertEquals(before, texts(search))

        MainScreen.search(search.requireView(), "zzz")
        val noResults = search.getString(R.string.search_no_results)
        val empty = MainScreen.await("the empty state") { texts(search).takeIf { noResults in it } }
        assertFalse(RESULTS.any { it in empty })
    }
}
