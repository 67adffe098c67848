package app.di;

import app.privacy.ConsentStatus;

public final class ConsentStatusProvider implements mv.a_2 {
    public static ConsentStatus provide() {
        // The ConsentStatus comes from AppDependenciesModule.provideAnalyticsEvents; trace the
        // binding there.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideAnalyticsEvents());
    }
}
