package app.di;

import app.tagpush.repository.TagPushNamespaceMapper;

public final class TagPushNamespaceMapperProvider implements mv.a_2 {
    /**
     * Takes no inputs; each call asks TagPushModule again and holds nothing here.
     */
    public static TagPushNamespaceMapper provide() {
        return bs.b_2.c(TagPushModule.INSTANCE.provideTagPushNamespaceMapper());
    }
}
