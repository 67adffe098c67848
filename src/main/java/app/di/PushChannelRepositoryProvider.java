package app.di;

import android.content.Context;

import com.pritefen.push.PushChannelRepository;

public final class PushChannelRepositoryProvider implements mv.a_2 {
    /**
     * Built from the given context by provideOwnPushChannelRepository; nothing is held here.
     */
    public static PushChannelRepository provide(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PushChannelModule.INSTANCE.provideOwnPushChannelRepository(context));
    }
}
