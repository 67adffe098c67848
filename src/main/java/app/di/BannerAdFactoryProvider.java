/*
 * Supplies a BannerAdFactory from AppModule.INSTANCE.provideSessionStore rather than from
 * AppDependenciesModule. get() delegates to provide(), and a null result throws
 * NullPointerException.
 */
package app.di;

import ad.banner.factory.BannerAdFactory;

public final class BannerAdFactoryProvider implements dagger.internal.Factory<BannerAdFactory> {
    @Override
    public BannerAdFactory get() {
        return provide();
    }

    public static BannerAdFactory provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionStore());
    }
}
