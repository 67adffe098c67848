package app.di;

import app.tagpush.repository.TagPushNamespaceMapper;

public final class TagPushNamespaceMapperProvider implements mv.a_2 {
    /**
     * Takes no inputs; each call asks TagPushModule again and holds nothing here.
     */
    public static TagPushNamespaceMapper provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushNamespaceMapper());
    }
}
