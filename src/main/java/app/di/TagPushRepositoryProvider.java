package app.di;

import android.content.Context;

import app.pills.data.PillCacheDao;
import app.tagpush.repository.TagPushRepository;

public final class TagPushRepositoryProvider {
    /**
     * Needs both a context and the PillCacheDao, forwarded in that order.
     */
    public static TagPushRepository provide(Context context, PillCacheDao tagPushDao) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushRepository(context, tagPushDao));
    }
}
