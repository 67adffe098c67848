/*
 * Supplies ConsentStatus from AppDependenciesModule.INSTANCE.provideAnalyticsEvents. Both get()
 * and provide() make that call, and both reject a null result with NullPointerException.
 */
package app.di;

import app.privacy.ConsentStatus;

public final class ConsentStatusProvider implements dagger.internal.Factory<ConsentStatus> {
    @Override
    public ConsentStatus get() {
        return provide();
    }

    public static ConsentStatus provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideAnalyticsEvents());
    }
}
