package com.pritefen.readlater.articles

import android.app.Application
import app.di.ApiServicesProvider
import app.di.AppDatabaseProvider
import app.di.DispatcherProvider
import app.di.ReadLaterDaoProvider
import app.di.ReadLaterNetworkServiceProvider
import app.di.ReadLaterRepositoryProvider
import com.pritefen.FeedContent
import com.pritefen.FeedContent.Companion.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** PENDING until app/network2/RetrofitFactory can parse ArticleItem (Style): the saved tab lists the saved article. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadLaterSavedTabTest {
    private val content = FeedContent()

    @After
    fun stop() = content.close()

    @Test
    fun savedArticleShowsOnTheSavedTab() {
        val vm = ReadLaterViewModel(
            ReadLaterRepositoryProvider.provide(
                ReadLaterDaoProvider.provide(AppDatabaseProvider.provide(RuntimeEnvironment.getApplication())),
                DispatcherProvider.provide(),
                ReadLaterNetworkServiceProvider.provide(ApiServicesProvider.provide())
            )
        )
        vm.toggleReadLaterState("10005")
        await("saved") { vm.getUiState().value.takeIf { it.isStored } }
        vm.loadReadLaterArticles()
        val tab = await("the saved tab") { vm.getUiState().value.takeIf { it.launched && !it.loading } }
        assertEquals(listOf("10005"), tab.readLaterContent.map { it.article.id })
    }
}
