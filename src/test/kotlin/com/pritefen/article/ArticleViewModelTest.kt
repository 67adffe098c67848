package com.pritefen.article

import android.app.Application
import app.di.ArticleDetailUseCaseProvider
import app.di.ArticleRepositoryProvider
import app.di.CommentsRepositoryProvider
import app.di.PaywallResolverProvider
import com.pritefen.FeedContent
import com.pritefen.FeedContent.Companion.await
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Article reader: ArticleViewModel as the Dagger component builds it (ArticleDetailUseCase from the
 * app's providers: DefaultArticleRepository, PaywallResolver, CommentsRepositoryImpl).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleViewModelTest {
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
    fun commentsListAndALaterLoadAddsBehindTheLoadedOnes() {
        val vm = viewModel()
        vm.loadComments("10001", 10, null)
        val first = await("the comments") { vm.state.value.commentsState }
        assertEquals(listOf("c10001-0", "c10001-1", "c10001-2"), first.comments.map { it.id })
        assertEquals(listOf("Goed dat hier eindelijk iets aan gebeurt.", "Eerst zien, dan geloven.", "Helder artikel, bedankt."),
            first.comments.map { it.body })
        assertEquals(3, first.totalComments)
        assertFalse(first.hasMore)

        vm.loadComments("10002", 10, null)
        val more = await("the next load") { vm.state.value.commentsState?.takeIf { it.comments.size > 3 } }
        assertEquals(listOf("c10001-0", "c10001-1", "c10001-2", "c10002-0", "c10002-1", "c10002-2"), more.comments.map { it.id })
    }

    @Test
    fun postedCommentAndReportReachTheServer() {
        val vm = viewModel()
        vm.postComment("10003", "Mooi artikel")
        val posted = await("the posted comment") { runCatching { content.get("mobile/comments/10003") }.getOrNull() }
        assertEquals("Mooi artikel", JSONObject(posted).getString("body"))

        vm.reportComment("c10001-1", "r1")
        await("the report") { runCatching { content.get("mobile/comments/flag/c10001-1/r1") }.getOrNull() }
    }

    @Test
    fun articleThatCannotLoadShowsTheErrorState() {
        val vm = viewModel()
        vm.loadArticleDetailData("99999", forceLoad = true)
        val state = await("the error state") { vm.state.value.takeIf { it.isError } }
        assertFalse(state.isLoading)
        assertFalse(state.forceLoad)
        assertNotNull(state.error)
        assertNull(state.articleDetail)
    }
}
