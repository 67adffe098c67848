/*
 * Provides SuperMenuApi from ApiServices.getArticleService, then builds SuperMenuRepositoryImpl
 * from it and the @IoDispatcher dispatcher. Both are unscoped, so every injection creates a new
 * repository.
 */
package app.di

import app.network2.SuperMenuApi
import app.network3.ApiServices
import app.supermenu.SuperMenuRepository
import app.supermenu.SuperMenuRepositoryImpl
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal class SelriTiaModule {

    @Provides
    fun provideSelriTiaNetworkService(
        networkApi: ApiServices
    ): SuperMenuApi = networkApi.getArticleService()

    @Provides
    fun provideSelriTiaRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        selriTiaNetworkService: SuperMenuApi
    ): SuperMenuRepository = SuperMenuRepositoryImpl(dispatcher, selriTiaNetworkService)
}
