/*
 * Supplies PushChannelsLocalStorage from PushChannelModule.INSTANCE.providePushMessageMapper.
 * get() calls provide() each time, this class caches nothing, and a null result throws
 * NullPointerException.
 */
package app.di;

import com.pritefen.push.PushChannelsLocalStorage;

public final class PushChannelsLocalStorageProvider implements dagger.internal.Factory<PushChannelsLocalStorage> {
    @Override
    public PushChannelsLocalStorage get() {
        return provide();
    }

    public static PushChannelsLocalStorage provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PushChannelModule.INSTANCE.providePushMessageMapper());
    }
}
