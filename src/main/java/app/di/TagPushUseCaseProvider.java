package app.di;

import app.tagpush.repository.TagPushNamespaceMapper;
import app.tagpush.repository.TagPushRepository;
import app.tagpush.repository.TagPushUseCase;
import com.pritefen.push.PushPermissionManager;

public final class TagPushUseCaseProvider {
    /**
     * Repository, namespace mapper and permission manager are only forwarded; this provider adds
     * nothing beyond Preconditions.checkNotNullFromProvides.
     */
    public static TagPushUseCase provide(TagPushRepository repository, TagPushNamespaceMapper namespaceMapper, PushPermissionManager manager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushUseCase(repository, namespaceMapper, manager));
    }
}
