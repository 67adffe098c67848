package app.di;

import android.content.Context;

import com.pritefen.push.PushChannelRepository;

public final class PushChannelRepositoryProvider {
    /**
     * Built from the given context by providePushChannelRepository; nothing is held here.
     */
    public static PushChannelRepository provide(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PushChannelModule.INSTANCE.providePushChannelRepository(context));
    }
}
