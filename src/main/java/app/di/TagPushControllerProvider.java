/*
 * Passes a TagPushUseCase to TagPushModule.INSTANCE.provideTagPushController and returns the
 * PushSubscriptionProvider it yields, throwing NullPointerException on null.
 */
package app.di;

import app.tagpush.repository.TagPushUseCase;
import com.pritefen.mcdpg.PushSubscriptionProvider;

public final class TagPushControllerProvider {
    public static PushSubscriptionProvider provide(TagPushUseCase tagPushUseCaseProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushController(tagPushUseCaseProvider));
    }
}
