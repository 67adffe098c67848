package app.di;

import com.pritefen.push.PushChannelsLocalStorage;

public final class PushChannelsLocalStorageProvider implements mv.a_2 {
    /**
     * The local storage comes from PushChannelModule.providePushMessageMapper; trace the binding
     * there.
     */
    public static PushChannelsLocalStorage provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PushChannelModule.INSTANCE.providePushMessageMapper());
    }
}
