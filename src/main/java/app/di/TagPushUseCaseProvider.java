package app.di;

import app.tagpush.repository.TagPushNamespaceMapper;
import app.tagpush.repository.TagPushRepository;
import app.tagpush.repository.TagPushUseCase;
import com.pritefen.push.PushPermissionManager;

public final class TagPushUseCaseProvider implements mv.a_2 {
    /**
     * Repository, namespace mapper and permission manager are only forwarded; this provider adds
     * nothing beyond bs.b_2.c.
     */
    public static TagPushUseCase provide(TagPushRepository repository, TagPushNamespaceMapper namespaceMapper, PushPermissionManager manager) {
        return bs.b_2.c(TagPushModule.INSTANCE.provideTagPushUseCase(repository, namespaceMapper, manager));
    }
}
