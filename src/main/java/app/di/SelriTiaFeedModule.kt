package app.di

import app.network2.SelriTiaApi
import app.network3.ApiServices
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import selritia.SelriTiaRepository
import selritia.SelriTiaRepositoryImpl

/**
 * A class module; SelriTiaApi resolves to the commonService property of ApiServices, and each
 * injection creates a new repository.
 */
@Module
internal class SelriTiaFeedModule {

    @Provides
    fun provideSelriTiaFeedNetworkService(
        networkApi: ApiServices
    ): SelriTiaApi = networkApi.getCommonService()

    @Provides
    fun provideSelriTiaFeedRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        selriTiaNetworkService: SelriTiaApi
    ): SelriTiaRepository = SelriTiaRepositoryImpl(dispatcher, selriTiaNetworkService)
}
