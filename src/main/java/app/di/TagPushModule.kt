/*
 * Builds the tag push chain. PushSubscriptionProvider wraps TagPushUseCase, which combines
 * TagPushRepository, TagPushNamespaceMapper and PushPermissionManager. The repository reads
 * TagPushCategoryDao from AppDatabase and also takes the Context. No provider is scoped, so each
 * PushSubscriptionProvider injection builds a fresh use case, repository and mapper.
 */
package app.di

import android.content.Context
import app.pills.data.TagPushCategoryDao
import app.tagpush.repository.TagPushNamespaceMapper
import app.tagpush.repository.TagPushRepository
import app.tagpush.repository.TagPushRepositoryImpl
import app.tagpush.repository.TagPushUseCase
import com.pritefen.db.AppDatabase
import com.pritefen.mcdpg.PushSubscriptionProvider
import com.pritefen.push.PushPermissionManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
internal object TagPushModule {

    @Provides
    fun provideTagPushController(
        tagPushUseCase: TagPushUseCase
    ): PushSubscriptionProvider = PushSubscriptionProvider(tagPushUseCase)

    @Provides
    fun provideTagPushDao(
        appDatabase: AppDatabase
    ) : TagPushCategoryDao = appDatabase.getTagPushCategoryDao()

    @Provides
    fun provideTagPushNamespaceMapper() : TagPushNamespaceMapper {
        return TagPushNamespaceMapper()
    }

    @Provides
    fun provideTagPushRepository(
        @ApplicationContext context: Context,
        tagPushDao: TagPushCategoryDao
    ) : TagPushRepository {
        // The constructor order is DAO then Context, the reverse of the parameters.
        return TagPushRepositoryImpl(tagPushDao, context)
    }

    @Provides
    fun provideTagPushUseCase(
        tagPushRepository: TagPushRepository,
        tagPushNamespaceMapper: TagPushNamespaceMapper,
        pushPermissionManager: PushPermissionManager
    ) : TagPushUseCase {
        // PushPermissionManager comes from AppDependenciesModule, which creates a new one for each
        // injection.
        return TagPushUseCase(tagPushRepository, tagPushNamespaceMapper, pushPermissionManager)
    }
}
