/*
 * Supplies ThemingRepository from CoreModule.INSTANCE.provideEmptyStore. get() forwards to
 * provide(), which rejects a null result with NullPointerException.
 */
package app.di;

import app.theme.ThemingRepository;

public final class ThemingRepositoryProvider implements dagger.internal.Factory<ThemingRepository> {
    @Override
    public ThemingRepository get() {
        return provide();
    }

    public static ThemingRepository provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideEmptyStore());
    }
}
