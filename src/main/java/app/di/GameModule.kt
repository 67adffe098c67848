/*
 * Builds GameRepository from the GameApi that ApiServices.getNetworkApi returns and from the
 * @IoDispatcher dispatcher. Both providers are unscoped, so each injection gets a new repository.
 */
package app.di

import app.network2.GameApi
import app.network3.ApiServices
import app.viewmodel.GameRepository
import app.viewmodel.GameRepositoryImpl
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal class GameModule {

    @Provides
    fun provideGameNetworkService(
        networkApi: ApiServices
    ): GameApi = networkApi.getNetworkApi()

    @Provides
    fun provideGameRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        gameNetworkService: GameApi
    ): GameRepository = GameRepositoryImpl(dispatcher, gameNetworkService)
}
