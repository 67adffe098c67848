package com.pritefen.readlater.articles

import android.app.Application
import androidx.room.Room
import app.di.ApiServicesProvider
import app.di.AppDatabaseProvider
import app.di.DispatcherProvider
import app.di.ReadLaterDaoProvider
import app.di.ReadLaterNetworkServiceProvider
import app.di.ReadLaterRepositoryProvider
import com.pritefen.FeedContent
import com.pritefen.FeedContent.Companion.await
import com.pritefen.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** My list, saved articles: ReadLaterViewModel as the Dagger component builds it, over Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadLaterViewModelTest {
    private val content = FeedContent()

    @After
    fun stop() = content.close()

    private fun repository(database: AppDatabase = AppDatabaseProvider.provide(RuntimeEnvironment.getApplication())) =
        ReadLaterRepositoryProvider.provide(
            ReadLaterDaoProvider.provide(database),
            DispatcherProvider.provide(),
            ReadLaterNetworkServiceProvider.provide(ApiServicesProvider.provide())
        )

    @Test
    fun readLaterOnIsKeptAcrossARestartAndOffEmptiesTheTab() {
        val vm = ReadLaterViewModel(repository())
        vm.toggleReadLaterState("10007")
        val on = await("saved") { vm.getUiState().value.takeIf { it.isChanged } }
        assertTrue(on.isStored)
        assertTrue(on.isAdded)
        assertEquals(listOf("10007"), vm.getReadLaterIds())

        // A restart: a new database object over the same file, and a new view model.
        val file = AppDatabaseProvider.provide(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.path!!
        val reopened = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, file).build()
        try {
            assertTrue(runBlocking { repository(reopened).isArticleSavedToReadLater("10007") })
        } finally {
            reopened.close()
        }
        val restarted = ReadLaterViewModel(repository())
        restarted.checkReadLaterState("10007")
        await("the stored state") { restarted.getUiState().value.takeIf { it.isStored } }

        restarted.toggleReadLaterState("10007")
        val off = await("removed") { restarted.getUiState().value.takeIf { it.isChanged } }
        assertFalse(off.isStored)
        assertFalse(off.isAdded)
        restarted.loadReadLaterArticles()
        val tab = await("the saved tab") { restarted.getUiState().value.takeIf { it.launched && !it.loading } }
        assertFalse(tab.isError)
        assertTrue(tab.readLaterContent.isEmpty())
    }

    @Test
    fun signedOutShowsTheLoginWallSignedInDoesNot() {
        val vm = ReadLaterViewModel(repository())
        vm.updateLoginRequired(false)
        assertFalse(vm.getUiState().value.isUserLoggedIn)
        vm.updateLoginRequired(true)
        assertTrue(vm.getUiState().value.isUserLoggedIn)
    }
}
