/*
 * Supplies TagPushNamespaceMapper from TagPushModule.INSTANCE.provideTagPushNamespaceMapper and
 * takes no inputs. get() delegates to provide(), and a null result throws NullPointerException.
 */
package app.di;

import app.tagpush.repository.TagPushNamespaceMapper;

public final class TagPushNamespaceMapperProvider implements dagger.internal.Factory<TagPushNamespaceMapper> {
    @Override
    public TagPushNamespaceMapper get() {
        return provide();
    }

    public static TagPushNamespaceMapper provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushNamespaceMapper());
    }
}
