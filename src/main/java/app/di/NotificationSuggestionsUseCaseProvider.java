/*
 * Builds a NotificationSuggestionsUseCase from a PushChannelRepository through
 * PushChannelModule.INSTANCE.providePushChannelUseCase. checkNotNullFromProvides turns a null
 * return into a NullPointerException.
 */
package app.di;

import app.push.suggestions.NotificationSuggestionsUseCase;
import com.pritefen.push.PushChannelRepository;

public final class NotificationSuggestionsUseCaseProvider {
    public static NotificationSuggestionsUseCase provide(PushChannelRepository repositoryProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PushChannelModule.INSTANCE.providePushChannelUseCase(repositoryProvider));
    }
}
