package app.di;

import android.content.Context;

import app.pills.data.TagPushCategoryDao;
import app.tagpush.repository.TagPushRepository;

public final class TagPushRepositoryProvider {
    /**
     * Needs both a context and the TagPushCategoryDao, forwarded in that order.
     */
    public static TagPushRepository provide(Context context, TagPushCategoryDao tagPushDao) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushRepository(context, tagPushDao));
    }
}
