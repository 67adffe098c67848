package app.di;

import app.remoteconfig.RemoteConfigSource;

public final class RemoteConfigSourceProvider implements mv.a_2 {
    public static RemoteConfigSource provide() {
        // Takes no inputs; each call goes back to AppDependenciesModule.provideRemoteConfig.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideRemoteConfig());
    }
}
