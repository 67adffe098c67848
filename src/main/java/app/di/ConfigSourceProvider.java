package app.di;

import app.dynamicconfig.ConfigSource;

public final class ConfigSourceProvider implements mv.a_2 {
    /**
     * Takes no inputs; each call goes back to AppDependenciesModule.provideDynamicConfigSource.
     */
    public static ConfigSource provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideDynamicConfigSource());
    }
}
