package com.pritefen.article

import android.app.Application
import app.di.ArticleDetailUseCaseProvider
import app.di.ArticleRepositoryProvider
import app.di.CommentsRepositoryProvider
import app.di.PaywallResolverProvider
import com.pritefen.FeedContent
import com.pritefen.FeedContent.Companion.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** PENDING until app/network2/RetrofitFactory parses TeaserBlock/ArticleComponent subtypes: the reader's article through the real chain. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleReaderTest {
    private val content = FeedContent()

    @After
    fun stop() = content.close()

    private fun viewModel() = ArticleViewModel(
        ArticleDetailUseCaseProvider.provide(
            ArticleRepositoryProvider.provide(),
            PaywallResolverProvider.provide(RuntimeEnvironment.getApplication()),
            CommentsRepositoryProvider.provide()
        )
    )

    @Test
    fun articleShowsItsComponentsInServedOrderWithShareButtonsAfterTheTtsPlayer() {
        val vm = viewModel()
        vm.loadArticleDetailData("10001", forceLoad = false)
        val state = await("the article") { vm.state.value.takeIf { it.articleDetail != null } }
        assertFalse(state.isError)
        assertEquals("Kabinet trekt extra geld uit voor betaalbare huurwoningen", state.articleDetail!!.title)
        assertEquals(
            listOf("Title", "PublishInfo", "Tts", "ShareButtons", "Intro", "PictureComponent", "Paragraph", "Quote", "SubHeader", "Paragraph", "Poll", "Paragraph"),
            state.articleDetail!!.componentsList.map { it.javaClass.simpleName }
        )
        assertEquals(1, state.images.size)

        val other = viewModel()
        other.loadArticleDetailData("10002", forceLoad = false)
        val second = await("the second article") { other.state.value.takeIf { it.articleDetail != null } }
        assertEquals(
            listOf("Title", "PublishInfo", "ShareButtons", "Intro", "PictureComponent", "Paragraph", "Paragraph"),
            second.articleDetail!!.componentsList.map { it.javaClass.simpleName }
        )
    }

    // An article whose components end with its publish info loads, with the share buttons after it.
    @Test
    fun articleEndingWithItsPublishInfoLoads() {
        content.data.resolve("mobile/article/10099.json").toFile().writeText("""{"articleDetail": {"components": [
            {"componentType": "title", "text": "Kort bericht"},
            {"componentType": "publishInfo", "author": "Redactie", "publishingDate": "2026-12-17T07:20:00+0100"}],
            "title": "Kort bericht", "contentUrl": "https://www.news.example/binnenland/~a10099", "restrictedContent": false}}""")
        val vm = viewModel()
        vm.loadArticleDetailData("10099", forceLoad = false)
        val state = await("the article") { vm.state.value.takeIf { it.articleDetail != null || it.isError } }
        assertEquals(listOf("Title", "PublishInfo", "ShareButtons"), state.articleDetail?.componentsList?.map { it.javaClass.simpleName })
    }
}
