package app.di;

import ad.banner.factory.BannerAdFactory;

public final class BannerAdFactoryProvider implements mv.a_2 {
    /**
     * The BannerAdFactory comes from AppModule.provideSessionStore; trace the binding there.
     */
    public static BannerAdFactory provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionStore());
    }
}
