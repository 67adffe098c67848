/*
 * Supplies the ConfigSource returned by AppDependenciesModule.INSTANCE.provideDynamicConfigSource.
 * get() only calls provide(), which throws NullPointerException if the value is null.
 */
package app.di;

import app.dynamicconfig.ConfigSource;

public final class ConfigSourceProvider implements dagger.internal.Factory<ConfigSource> {
    @Override
    public ConfigSource get() {
        return provide();
    }

    public static ConfigSource provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideDynamicConfigSource());
    }
}
