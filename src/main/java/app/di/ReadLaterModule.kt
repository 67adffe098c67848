/*
 * Assembles ReadLaterRepository from ReadLaterDao (taken from AppDatabase),
 * ReadLaterNetworkService (obtained from ApiServices.getCommentService) and the @IoDispatcher
 * dispatcher. Every provider is unscoped, so each injection builds a new repository.
 */
package app.di

import app.network3.ApiServices
import app.pills.data.ReadLaterDao
import app.readlater.ReadLaterNetworkService
import app.readlater.ReadLaterRepository
import app.readlater.ReadLaterRepositoryImpl
import com.pritefen.db.AppDatabase
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object ReadLaterModule {

    @Provides
    fun provideReadLaterDao(
        appDatabase: AppDatabase
    ): ReadLaterDao = appDatabase.getReadLaterDao()

    @Provides
    fun provideReadLaterNetworkService(networkApi: ApiServices): ReadLaterNetworkService {
        return networkApi.getCommentService()
    }

    @Provides
    fun provideReadLaterRepository(
        readLaterDao: ReadLaterDao,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        readLaterNetworkService: ReadLaterNetworkService
    ) : ReadLaterRepository {
        // The constructor order is DAO, dispatcher, then network service.
        return ReadLaterRepositoryImpl(readLaterDao, dispatcher, readLaterNetworkService)
    }
}
