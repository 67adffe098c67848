/*
 * Installed in ViewModelComponent, it provides the push channel repository, the suggestions use
 * case built on it, and PushChannelsLocalStorage. All three are @ViewModelScoped, so within one
 * ViewModel the use case and any other consumer share a single PushChannelRepository.
 */
package app.di

import android.content.Context
import app.push.suggestions.NotificationSuggestionsUseCase
import com.pritefen.push.PushChannelRepository
import com.pritefen.push.PushChannelsLocalStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped

@InstallIn(ViewModelComponent::class)
@Module
internal object PushChannelModule {

    @Provides
    @ViewModelScoped
    fun providePushChannelUseCase(
        pushChannelRepository: PushChannelRepository
    ) : NotificationSuggestionsUseCase {
        return NotificationSuggestionsUseCase(pushChannelRepository)
    }

    @Provides
    @ViewModelScoped
    fun providePushChannelRepository(
        @ApplicationContext context: Context
    ) : PushChannelRepository {
        return PushChannelRepository(context)
    }

    @Provides
    @ViewModelScoped
    fun providePushMessageMapper() : PushChannelsLocalStorage {
        return PushChannelsLocalStorage()
    }
}
