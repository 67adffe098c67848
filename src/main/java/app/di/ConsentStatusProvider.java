package app.di;

import app.privacy.ConsentStatus;

public final class ConsentStatusProvider implements mv.a_2 {
    public static ConsentStatus provide() {
        // The ConsentStatus comes from AppDependenciesModule.provideAnalyticsEvents; trace the
        // binding there.
        return bs.b_2.c(AppDependenciesModule.INSTANCE.provideAnalyticsEvents());
    }
}
